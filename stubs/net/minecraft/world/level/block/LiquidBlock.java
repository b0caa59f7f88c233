// Stand-in for net.minecraft.world.level.block.LiquidBlock (Minecraft): a fluid's block.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
    public LiquidBlock(float destroyTime) {
        super(destroyTime);
    }
}
