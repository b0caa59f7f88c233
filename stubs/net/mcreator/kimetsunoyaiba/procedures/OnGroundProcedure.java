// Stand-in for net.mcreator.kimetsunoyaiba.procedures.OnGroundProcedure (Kimetsu no Yaiba): whether the entity stands on the ground.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class OnGroundProcedure {
    public static boolean execute(LevelAccessor world, Entity entity) {
        return entity != null && entity.m_20096_();
    }
}
