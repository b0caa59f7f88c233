// Stand-in for net.mcreator.kimetsunoyaiba.procedures.GetLevelProcedure (Kimetsu no Yaiba): the entity's KnY level, 0 until KnY's player variables are kept.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;

public class GetLevelProcedure {
    public static double execute(Entity entity) {
        return 0;
    }
}
