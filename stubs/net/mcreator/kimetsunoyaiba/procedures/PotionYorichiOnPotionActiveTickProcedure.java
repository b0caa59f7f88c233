// Stand-in for net.mcreator.kimetsunoyaiba.procedures.PotionYorichiOnPotionActiveTickProcedure (Kimetsu no Yaiba): each tick of potion_yorichi on the server: every 10 ticks, with another living entity within 3 blocks, the holder swings its main hand.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class PotionYorichiOnPotionActiveTickProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof LivingEntity living) || world.m_5776_() || living.f_19797_ % 10 != 0) {
            return;
        }
        if (!world.m_6443_(LivingEntity.class, living.m_20191_().m_82400_(3), e -> e != living && e.m_6084_()).isEmpty()) {
            living.m_21011_(InteractionHand.MAIN_HAND, true);
        }
    }
}
