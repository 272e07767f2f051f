// Stand-in for the host's BlockState: a block with no further properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block.properties.air;
    }

    /**
     * Any colliding block counts here, unlike Minecraft's full-cube check.
     */
    public boolean isCollisionShapeFullBlock(Level level, BlockPos pos) {
        return block.properties.hasCollision;
    }
}
