// Stand-in for net.mcreator.kimetsunoyaiba.procedures.DemonKillCounterProcedure (Kimetsu no Yaiba): counts a demon kill for a player (persistent-data `demon_kill_count`) and grants kimetsunoyaiba:demon_kill_count_10..50 as the count reaches them.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class DemonKillCounterProcedure {
    public static void execute(Entity entity, Entity entityiterator) {
        if (entity == null || entityiterator == null) {
            return;
        }
        double count = entityiterator.getPersistentData().m_128459_("demon_kill_count") + 1;
        entityiterator.getPersistentData().m_128347_("demon_kill_count", count);
        if (entityiterator instanceof ServerPlayer player && player.m_20194_() != null) {
            for (int step = 10; step <= Math.min(count, 50); step += 10) {
                Advancement advancement = player.m_20194_().m_129889_().m_136041_(new ResourceLocation("kimetsunoyaiba", "demon_kill_count_" + step));
                if (advancement != null) {
                    for (String criterion : player.m_8960_().m_135996_(advancement).m_8219_()) {
                        player.m_8960_().m_135988_(advancement, criterion);
                    }
                }
            }
        }
    }
}
