// Stand-in for net.mcreator.kimetsunoyaiba.procedures.AIplayerOniProcedure (Kimetsu no Yaiba): a demon player's tick, run at the end of each server player tick for players with the demon effect; KnY's own blood demon arts are not kept, so one of them ends at once.
package net.mcreator.kimetsunoyaiba.procedures;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kimetsunoyaiba")
public class AIplayerOniProcedure {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (event.phase == TickEvent.Phase.END && !player.m_9236_().m_5776_() && player.m_21023_(KimetsunoyaibaModMobEffects.DEMON.get())) {
            execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
        }
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null || entity.getPersistentData().m_128459_("demon_art") == 0) {
            return;
        }
        entity.getPersistentData().m_128347_("demon_art", 0);
        entity.getPersistentData().m_128347_("skill", 0);
    }
}
