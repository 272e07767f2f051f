/*
 * Defines the command banner block: a block backed by a CommandBannerBlockEntity and drawn as a
 * normal model. getTicker wires its per-tick logic to CommandBannerBlockEntity.tick.
 */
package com.leon.knight_guards.block;

import com.leon.knight_guards.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * ============================================================
 * [CommandBannerBlock] 指挥旗帜方块主类
 * ============================================================
 * 作用：继承游戏原生的 BaseEntityBlock 基类，
 * 并赋予其“自身具有高级计算功能（即加载 BlockEntity）”的能力。
 * ============================================================
 */
public class CommandBannerBlock extends BaseEntityBlock{
    /**
     * Built from the single Properties constructor, so the codec carries only block properties;
     * codec() hands back this same instance.
     */
    public static final MapCodec<CommandBannerBlock> CODEC = simpleCodec(CommandBannerBlock::new);

    public CommandBannerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * 方块的编解码器。
     */
    @Override
    public MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed banner gets its own block entity, which holds its own particle tick counter.
        return new CommandBannerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns the tick method only when the requested type equals the
        // registered banner entity type, else null, so no other block entity is ticked with it;
        // tick itself skips the client side.
        return createTickerHelper(type, ModBlocks.COMMAND_BANNER_ENTITY.get(), CommandBannerBlockEntity::tick);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // 使用标准模型渲染。
        return RenderShape.MODEL;
    }
}
