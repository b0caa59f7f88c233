// Stand-in for net.mcreator.kimetsunoyaiba.procedures.ChangeToOniProcedure (Kimetsu no Yaiba): turns the entity into a demon (StartOniProcedure) and grants a player kimetsunoyaiba:become_demon.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ChangeToOniProcedure {
    public static void execute(Entity entity) {
        if (entity == null) {
            return;
        }
        StartOniProcedure.execute(entity);
        if (entity instanceof ServerPlayer player && player.m_20194_() != null) {
            Advancement advancement = player.m_20194_().m_129889_().m_136041_(new ResourceLocation("kimetsunoyaiba", "become_demon"));
            if (advancement != null) {
                for (String criterion : player.m_8960_().m_135996_(advancement).m_8219_()) {
                    player.m_8960_().m_135988_(advancement, criterion);
                }
            }
        }
    }
}
