/*
 * Registers the /knight_guards get command, which finds a living knight of a named type near the
 * calling player. It reports either that knight's banner position or its current attack target.
 * Both branches use getKnightType to map the word argument to an entity type, and both search
 * within 500 blocks of the player. Every reply is a translatable message.
 */
package com.leon.knight_guards.command;

import com.leon.knight_guards.ModBlocks;
import com.leon.knight_guards.ModEntities;
import com.leon.knight_guards.entity.AbstractKnightEntity;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * 骑士信息查询指令。
 */
public class KnightCommand {

    /**
     * The tree is knight_guards → get → banner_pos <type> or target <type>, and each type is a
     * single-word argument.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("knight_guards")
                .then(Commands.literal("get")
                    .then(Commands.literal("banner_pos")
                        .then(Commands.argument("type", StringArgumentType.word())
                            .suggests((ctx, builder) -> {
                                // Suggestions are only tab-completion hints; any word is accepted
                                // here and is checked later by getKnightType.
                                builder.suggest("white");
                                builder.suggest("gray");
                                builder.suggest("black");
                                builder.suggest("heavy");
                                builder.suggest("temple");
                                return builder.buildFuture();
                            })
                            .executes(ctx -> executeGetBannerPos(ctx.getSource(),
                                StringArgumentType.getString(ctx, "type")))
                        )
                    )
                    .then(Commands.literal("target")
                        .then(Commands.argument("type", StringArgumentType.word())
                            .suggests((ctx, builder) -> {
                                builder.suggest("white");
                                builder.suggest("gray");
                                builder.suggest("black");
                                builder.suggest("heavy");
                                builder.suggest("temple");
                                return builder.buildFuture();
                            })
                            .executes(ctx -> executeGetTarget(ctx.getSource(),
                                StringArgumentType.getString(ctx, "type")))
                        )
                    )
                )
        );
    }

    private static int executeGetBannerPos(CommandSourceStack source, String type) throws CommandSyntaxException {
        ServerLevel level = source.getLevel();
        // An unknown word maps to null, which ends the command with invalid_type and result 0.
        EntityType<?> knightType = getKnightType(type);
        if (knightType == null) {
            source.sendFailure(Component.translatable("command.knight_guards.invalid_type"));
            return 0;
        }

        // The box is the player's bounding box grown 500 blocks in every direction.
        // getPlayerOrException throws CommandSyntaxException when the source is not a player, such
        // as the server console.
        List<AbstractKnightEntity> knights = level.getEntitiesOfClass(AbstractKnightEntity.class,
            source.getPlayerOrException().getBoundingBox().inflate(500),
            k -> k.getType() == knightType && k.isAlive()
        );

        if (knights.isEmpty()) {
            source.sendFailure(Component.translatable("command.knight_guards.not_found"));
            return 0;
        }

        // When several knights match, the first one in the returned list is used, which is not
        // necessarily the nearest.
        AbstractKnightEntity knight = knights.get(0);

        BlockPos homePos = knight.getHomePos();
        BlockPos bannerPos = null;
        // The home position counts as a banner only while the block there is still a command
        // banner; a null home or a removed banner leads to no_banner.
        if (homePos != null && level.getBlockState(homePos).is(ModBlocks.COMMAND_BANNER.get())) {
            bannerPos = homePos;
        }

        if (bannerPos == null) {
            source.sendFailure(Component.translatable("command.knight_guards.no_banner"));
        } else {
            // finalPos is an effectively final copy, so the lambda below can capture it.
            BlockPos finalPos = bannerPos;
            source.sendSuccess(() -> Component.translatable("command.knight_guards.banner_pos",
                type, finalPos.getX(), finalPos.getY(), finalPos.getZ()), false);
        }
        // Returns 1 even after the no_banner failure message, because a knight was found.
        return 1;
    }

    private static int executeGetTarget(CommandSourceStack source, String type) throws CommandSyntaxException {
        ServerLevel level = source.getLevel();
        EntityType<?> knightType = getKnightType(type);
        if (knightType == null) {
            source.sendFailure(Component.translatable("command.knight_guards.invalid_type"));
            return 0;
        }

        // This is the same search as in executeGetBannerPos: only living entities whose type
        // equals the requested type exactly.
        List<AbstractKnightEntity> knights = level.getEntitiesOfClass(AbstractKnightEntity.class,
            source.getPlayerOrException().getBoundingBox().inflate(500),
            k -> k.getType() == knightType && k.isAlive()
        );

        if (knights.isEmpty()) {
            source.sendFailure(Component.translatable("command.knight_guards.not_found"));
            return 0;
        }

        AbstractKnightEntity knight = knights.get(0);
        // The target comes straight from the mob's own targeting state; a dead target is reported
        // the same way as having none.
        LivingEntity target = knight.getTarget();

        if (target == null || !target.isAlive()) {
            source.sendSuccess(() -> Component.translatable("command.knight_guards.no_target", type), false);
        } else {
            // The coordinates come from the target's block position, which is its position floored
            // to whole blocks.
            source.sendSuccess(() -> Component.translatable("command.knight_guards.target",
                type, target.getDisplayName().getString(),
                target.blockPosition().getX(),
                target.blockPosition().getY(),
                target.blockPosition().getZ()), false);
        }
        return 1;
    }

    private static EntityType<?> getKnightType(String type) {
        // Lowercasing lets WHITE or White match too; any other word falls to default and returns
        // null instead of throwing.
        return switch (type.toLowerCase()) {
            case "white" -> ModEntities.WHITE_KNIGHT.get();
            case "gray" -> ModEntities.GRAY_KNIGHT.get();
            case "black" -> ModEntities.BLACK_KNIGHT.get();
            case "heavy" -> ModEntities.HEAVY_AXE_GUARD.get();
            case "temple" -> ModEntities.TEMPLE_KNIGHT.get();
            default -> null;
        };
    }
}
