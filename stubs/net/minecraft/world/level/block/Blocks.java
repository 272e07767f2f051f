// Stand-in for the host's Blocks: air, a full block and one without collision.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().air());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
    public static final Block SHORT_GRASS = new Block(BlockBehaviour.Properties.of().noCollission());
}
