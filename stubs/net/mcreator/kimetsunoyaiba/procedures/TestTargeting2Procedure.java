// Stand-in for net.mcreator.kimetsunoyaiba.procedures.TestTargeting2Procedure (Kimetsu no Yaiba): whether a KnY mob may target players and monsters: always.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class TestTargeting2Procedure {
    public static boolean execute(LevelAccessor world, Entity entity) {
        return true;
    }
}
