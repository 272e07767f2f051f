/*
 * Server-side block entity that counts ticks and, on every fourth tick, sends a ring of flame
 * particles around its banner; the block's ticker calls tick once per game tick.
 */
package com.leon.knight_guards.block;

import com.leon.knight_guards.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * ============================================================
 * [CommandBannerBlockEntity] 旗帜方块实体 (服务端逻辑)
 * ============================================================
 * 作用：维护计时器，并定期在旗帜周围生成一圈火焰粒子。
 * ============================================================
 */
public class CommandBannerBlockEntity extends BlockEntity{
    // 用于控制粒子生成频率的计时器
    private int tickCounter = 0;
    
    public CommandBannerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.COMMAND_BANNER_ENTITY.get(), pos, state);
    }

    /**
     * 每刻调用的更新函数，每4刻生成一次粒子圈。
     */
    public static void tick(Level level, BlockPos pos, BlockState state, CommandBannerBlockEntity blockEntity) {
        // 仅在服务端执行
        if (level.isClientSide) return;

        // The counter belongs to this instance, so each banner keeps its own rhythm; counts 4, 8,
        // 12 and so on fire.
        blockEntity.tickCounter++;

        // 每4刻释放一次特效，每次32个粒子。
        if (blockEntity.tickCounter % 4 == 0) {
            // The cast holds because the client side has already returned above.
            spawnCircleParticles((ServerLevel)level, pos);
        }
    }

    /**
     * 调用 sendParticles 在旗帜周围生成一圈火焰粒子。
     */
    private static void spawnCircleParticles(ServerLevel level, BlockPos center) {
        // 粒子高度为方块上方1.5格
        double y = center.getY() + 1.5;
        // The radius is in blocks, so the ring is 60 blocks across, centred on the middle of the
        // banner block.
        double radius = 30;
        int particles = 32;
        
        for (int i = 0; i < particles; i++) {
            // Angles are evenly spaced: with 32 particles each step is π/16, so i = 8 gives π/2
            // and a point 30 blocks along +Z.
            double angle = 2 * Math.PI * i / particles;
            // 中心加了 0.5 维度来锁定到方块偏移轴心处
            double x = center.getX() + 0.5 + radius * Math.cos(angle);
            double z = center.getZ() + 0.5 + radius * Math.sin(angle);

            // Sends one flame per point with a 0.01 vertical spread and zero speed, so each
            // particle stays near its computed spot.
            level.sendParticles(ParticleTypes.FLAME,
                    x, y, z,
                    1, 0, 0.01, 0, 0);
        }
    }
}
