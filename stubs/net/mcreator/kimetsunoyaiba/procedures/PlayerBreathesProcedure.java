// Stand-in for net.mcreator.kimetsunoyaiba.procedures.PlayerBreathesProcedure (Kimetsu no Yaiba): a player's breathing-form tick, run at the end of each server player tick while `breathes` is set; sends flower forms (1400-1499) on, and ends KnY's other forms at once (not kept).
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kimetsunoyaiba")
public class PlayerBreathesProcedure {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (event.phase == TickEvent.Phase.END && !player.m_9236_().m_5776_() && player.getPersistentData().m_128459_("breathes") != 0) {
            execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
        }
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) {
            return;
        }
        double breathes = entity.getPersistentData().m_128459_("breathes");
        if (breathes >= 1400 && breathes < 1500) {
            PlayerBreathesFlowerProcedure.execute(world, x, y, z, entity);
        } else {
            entity.getPersistentData().m_128347_("breathes", 0);
            entity.getPersistentData().m_128347_("skill", 0);
        }
    }
}
