package net.valnolio.kiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

// Like BlockDestroyProcedure, but breaks every breakable block within BlockRange (no BlockDamage hardness limit)
public class BlockDestroyAdminProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        entity.getPersistentData().m_128347_("BlockDamage", Double.MAX_VALUE);
        BlockDestroyProcedure.execute(world, x, y, z, entity);
    }
}
