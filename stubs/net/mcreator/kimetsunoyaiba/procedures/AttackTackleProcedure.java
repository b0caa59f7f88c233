// Stand-in for net.mcreator.kimetsunoyaiba.procedures.AttackTackleProcedure (Kimetsu no Yaiba): a mob charges at its target, hurting what it runs into (DoDamage2 with `Damage`, range 1.5).
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class AttackTackleProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof Mob mob) || mob.m_5448_() == null) {
            return;
        }
        Vec3 direction = mob.m_5448_().m_20182_().m_82546_(entity.m_20182_()).m_82541_();
        entity.m_20256_(new Vec3(direction.f_82479_ * 0.8, entity.m_20184_().f_82480_, direction.f_82481_ * 0.8));
        entity.getPersistentData().m_128347_("Range", 1.5);
        DoDamage2Procedure.execute(world, x, y + 1, z, entity);
    }
}
