package net.valnolio.kiba.procedures;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

// Like BlockDestroyProcedure, but breaks every breakable block within BlockRange (no BlockDamage hardness limit)
public class BlockDestroyAdminProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        if (world.m_5776_()) return;
        if (!world.m_6106_().m_5470_().m_46207_(KimetsunoyaibaModGameRules.KIMETSUBLOCKBREAK)) return;

        double fullRange = entity.getPersistentData().m_128459_("BlockRange");
        entity.getPersistentData().m_128473_("BlockRange");
        if (fullRange <= 0) return;

        boolean soundRockPlayed = false;
        boolean soundWoodPlayed = false;
        int radius = (int) Math.ceil(fullRange / 2.0);

        for (int bx = -radius; bx <= radius; bx++) {
            for (int by = -radius; by <= radius; by++) {
                for (int bz = -radius; bz <= radius; bz++) {
                    if (bx * bx + by * by + bz * bz > radius * radius) continue;
                    BlockPos pos = BlockPos.m_274561_(x + bx, y + by, z + bz);
                    BlockState state = world.m_8055_(pos);
                    // Air and unbreakable blocks (bedrock, barriers) stay
                    if (state.m_60795_() || state.m_60800_(world, pos) < 0) continue;
                    // Liquids and waterlogged blocks are cleared to air
                    if (state.m_60734_() instanceof LiquidBlock || (state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_))) {
                        world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                        continue;
                    }
                    if (world instanceof Level level) {
                        if (!soundRockPlayed && state.m_204336_(BlockTags.f_144282_)) {
                            level.m_6263_(null, x, y, z, SoundEvents.f_12442_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                            soundRockPlayed = true;
                        } else if (!soundWoodPlayed && state.m_204336_(BlockTags.f_144280_)) {
                            level.m_6263_(null, x, y, z, SoundEvents.f_12601_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                            soundWoodPlayed = true;
                        }
                    }
                    if (world.m_213780_().m_188501_() < 0.20f && world instanceof Level) {
                        FallingBlockEntity.m_201971_((Level) world, pos, state);
                    } else {
                        world.m_46953_(pos, true, entity);
                    }
                }
            }
        }
    }
}
