// Stand-in for net.mcreator.kimetsunoyaiba.procedures.DeathKisatsutaiProcedure (Kimetsu no Yaiba): a human's death (run for every player without the demon effect dying on the server, and by KnY's slayer mobs as they die): with kimetsuGainPoint on, nearby demon players (persistent-data `oni`) gain 1 KILL_POINT_1.
package net.mcreator.kimetsunoyaiba.procedures;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModGameRules;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kimetsunoyaiba")
public class DeathKisatsutaiProcedure {
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (!entity.m_9236_().m_5776_() && entity instanceof Player && !entity.m_21023_(KimetsunoyaibaModMobEffects.DEMON.get())) {
            execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
        }
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) {
            return;
        }
        DeathKisatsutaiFlagProcedure.execute(world, entity);
        if (!world.m_6106_().m_5470_().m_46207_(KimetsunoyaibaModGameRules.KIMETSU_GAIN_POINT)) {
            return;
        }
        Vec3 center = new Vec3(x, y, z);
        for (Player player : world.m_6443_(Player.class, new AABB(center, center).m_82400_(24), p -> p != entity && p.getPersistentData().m_128441_("oni"))) {
            player.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
                vars.KILL_POINT_1 += 1;
                vars.syncPlayerVariables(player);
            });
        }
    }
}
