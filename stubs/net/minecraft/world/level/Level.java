// Stand-in for the host's Level: blocks in a map (air elsewhere), block entities and entities, ticked together.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final int minBuildHeight;
    private final int maxBuildHeight;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean isClientSide, int minBuildHeight, int maxBuildHeight) {
        this.isClientSide = isClientSide;
        this.minBuildHeight = minBuildHeight;
        this.maxBuildHeight = maxBuildHeight;
    }

    public int getMinBuildHeight() {
        return minBuildHeight;
    }

    public int getMaxBuildHeight() {
        return maxBuildHeight;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Sets the block; a BaseEntityBlock gets its block entity, which must be valid for it. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags and build height are ignored and the call always reports success; Minecraft's
        // setBlock returns false outside the height range.
        BlockPos key = pos.immutable();
        blocks.put(key, state);
        blockEntities.remove(key);
        if (state.getBlock() instanceof BaseEntityBlock block) {
            BlockEntity blockEntity = block.newBlockEntity(key, state);
            if (!blockEntity.getType().isValid(state)) {
                throw new IllegalStateException("Invalid block entity for " + key);
            }
            blockEntities.put(key, blockEntity);
        }
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        // Adds the entity whatever listeners do with the join event; in Forge a cancelled
        // EntityJoinLevelEvent keeps it out.
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity));
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && cls.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(cls.cast(e))) {
                found.add(cls.cast(e));
            }
        }
        return found;
    }

    /** Runs each block entity's ticker, then ticks every entity; removed entities leave the level. */
    public void tick() {
        // Ticks block entities before entities, the reverse of Minecraft's server level.
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            tickBlockEntity(blockEntity);
        }
        for (Entity e : List.copyOf(entities)) {
            if (!e.isRemoved()) {
                e.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = blockEntity.getBlockState();
        BlockEntityTicker<T> ticker = ((BaseEntityBlock) state.getBlock())
            .getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) {
            ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }
}
