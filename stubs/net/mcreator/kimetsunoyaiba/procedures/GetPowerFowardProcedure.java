// Stand-in for net.mcreator.kimetsunoyaiba.procedures.GetPowerFowardProcedure (Kimetsu no Yaiba): persistent-data x/y/z_power along the user's look, then GetPowerFixProcedure.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class GetPowerFowardProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) {
            return;
        }
        Vec3 look = entity.m_20154_();
        entity.getPersistentData().m_128347_("x_power", look.f_82479_);
        entity.getPersistentData().m_128347_("y_power", look.f_82480_);
        entity.getPersistentData().m_128347_("z_power", look.f_82481_);
        GetPowerFixProcedure.execute(world, entity);
    }
}
