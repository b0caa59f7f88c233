// Stand-in for net.mcreator.kimetsunoyaiba.procedures.GetPowerProcedure (Kimetsu no Yaiba): persistent-data x/y/z_power towards a mob's target (else along its look), then GetPowerFixProcedure.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class GetPowerProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) {
            return;
        }
        Vec3 power = entity instanceof Mob mob && mob.m_5448_() != null
                ? mob.m_5448_().m_20182_().m_82546_(entity.m_20182_()).m_82541_()
                : entity.m_20154_();
        entity.getPersistentData().m_128347_("x_power", power.f_82479_);
        entity.getPersistentData().m_128347_("y_power", power.f_82480_);
        entity.getPersistentData().m_128347_("z_power", power.f_82481_);
        GetPowerFixProcedure.execute(world, entity);
    }
}
