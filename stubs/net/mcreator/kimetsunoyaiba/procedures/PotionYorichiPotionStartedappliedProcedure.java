// Stand-in for net.mcreator.kimetsunoyaiba.procedures.PotionYorichiPotionStartedappliedProcedure (Kimetsu no Yaiba): run when potion_yorichi is given; KnY's own start effects are not kept.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PotionYorichiPotionStartedappliedProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
    }
}
