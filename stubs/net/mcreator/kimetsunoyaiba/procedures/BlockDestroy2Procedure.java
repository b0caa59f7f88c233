// Stand-in for net.mcreator.kimetsunoyaiba.procedures.BlockDestroy2Procedure (Kimetsu no Yaiba): with kimetsuBlockBreak on, breaks the blocks within `BlockRange` (else `Range`) of (x, y, z) whose hardness is at most `BlockDamage` (else 2).
package net.mcreator.kimetsunoyaiba.procedures;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class BlockDestroy2Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null || world.m_5776_() || !world.m_6106_().m_5470_().m_46207_(KimetsunoyaibaModGameRules.KIMETSUBLOCKBREAK)) {
            return;
        }
        double range = entity.getPersistentData().m_128459_("BlockRange");
        range = range > 0 ? range : entity.getPersistentData().m_128459_("Range");
        double limit = entity.getPersistentData().m_128459_("BlockDamage");
        limit = limit > 0 ? limit : 2;
        int r = (int) Math.ceil(range);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dy * dy + dz * dz > range * range) {
                        continue;
                    }
                    BlockPos pos = BlockPos.m_274561_(x + dx, y + dy, z + dz);
                    BlockState state = world.m_8055_(pos);
                    float hardness = state.m_60800_(world, pos);
                    if (!state.m_60795_() && hardness >= 0 && hardness <= limit) {
                        world.m_46953_(pos, true, entity);
                    }
                }
            }
        }
    }
}
