// Stand-in for net.minecraft.world.level.block.Block (Minecraft): a block kind with its hardness and default state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    private final float destroyTime;
    private final BlockState defaultState;

    public Block(float destroyTime) {
        this.destroyTime = destroyTime;
        this.defaultState = new BlockState(this);
    }

    public float getDestroyTime() {
        return destroyTime;
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
