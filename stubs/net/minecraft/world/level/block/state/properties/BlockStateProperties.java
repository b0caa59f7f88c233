// Stand-in for net.minecraft.world.level.block.state.properties.BlockStateProperties (Minecraft): the waterlogged property.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final BooleanProperty f_61362_ = BooleanProperty.create("waterlogged");
}
