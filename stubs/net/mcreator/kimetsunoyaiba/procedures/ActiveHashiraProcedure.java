// Stand-in for net.mcreator.kimetsunoyaiba.procedures.ActiveHashiraProcedure (Kimetsu no Yaiba): a strong NPC's per-tick upkeep; nothing of it is kept.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ActiveHashiraProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
    }
}
