// Stand-in for net.minecraft.world.level.block.state.BlockState (Minecraft): a block's state (no property values here); air test, hardness, tags.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Tags;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    public float m_60800_(LevelAccessor level, BlockPos pos) {
        return block.getDestroyTime();
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return Tags.is(tag, ForgeRegistries.BLOCKS.getKey(block));
    }

    public boolean m_61138_(Property<?> property) {
        // Always false, and getValue below always throws, because this state holds no property
        // values, unlike Minecraft's states.
        return false;
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
    }

    @Override
    public String toString() {
        return String.valueOf(block);
    }
}
