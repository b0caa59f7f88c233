// Stand-in for net.mcreator.kimetsunoyaiba.procedures.GetPowerFixProcedure (Kimetsu no Yaiba): KnY's own power fix, plainly scaling persistent-data x/y/z_power by 0.8.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class GetPowerFixProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) {
            return;
        }
        for (String key : new String[] {"x_power", "y_power", "z_power"}) {
            entity.getPersistentData().m_128347_(key, entity.getPersistentData().m_128459_(key) * 0.8);
        }
    }
}
