// Stand-in for net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure (Kimetsu no Yaiba): hurts the living entities within persistent-data `Range` of (x, y, z), other than the user, by `Damage` (the local damage_sorce_set), pushing them away by `knockback`.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DoDamage2Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) {
            return;
        }
        double damage_sorce_set = entity.getPersistentData().m_128459_("Damage");
        double range = entity.getPersistentData().m_128459_("Range");
        double knockback = entity.getPersistentData().m_128459_("knockback");
        DamageSource source = entity instanceof Player player ? entity.m_269291_().playerAttack(player) : new DamageSource(new DamageType("mob"), entity, entity);
        Vec3 center = new Vec3(x, y, z);
        for (LivingEntity target : world.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(range), e -> e != entity && e.m_6084_())) {
            if (target.m_6469_(source, (float) damage_sorce_set) && knockback > 0) {
                Vec3 push = target.m_20182_().m_82546_(center).m_82541_().m_82490_(knockback * 0.5);
                target.m_20256_(target.m_20184_().m_82520_(push.f_82479_, 0.2, push.f_82481_));
            }
        }
    }
}
