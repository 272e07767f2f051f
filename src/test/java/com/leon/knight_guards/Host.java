package com.leon.knight_guards;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Boots the host stand-in once per JVM (as the client, so renderers and colours load too) and
 * gives each test a new server with a level from y 0 to 16.
 */
final class Host {
    private static boolean loaded;

    static synchronized MinecraftServer server() throws Exception {
        if (!loaded) {
            ModLoader.load(Dist.CLIENT);
            loaded = true;
        }
        return new MinecraftServer(0, 16);
    }

    static ServerPlayer player(MinecraftServer server) {
        ServerPlayer player = server.login("Steve");
        player.moveTo(0.5, 1, 0.5, 0, 0);
        return player;
    }

    /** The player holds the stack in the main hand and uses it on a face of the block at pos. */
    static InteractionResult useOn(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.atBottomCenterOf(pos), face, pos, false)));
    }

    static <T extends Entity> T spawn(MinecraftServer server, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(server.overworld());
        entity.moveTo(x, y, z, 0, 0);
        server.overworld().addFreshEntity(entity);
        return entity;
    }

    static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** The last message the player was sent, as shown. */
    static String lastMessage(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }
}
