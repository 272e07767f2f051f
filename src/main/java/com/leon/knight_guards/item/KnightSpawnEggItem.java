/*
 * Places a knight mob from an egg where a block is clicked, but refuses when a living knight of
 * the same type is already inside the player's bounding box grown by 500 blocks on every side. The
 * entity type comes from a supplier that is read on each use, so the item can be built before that
 * type is resolved. Two layer colours come from the constructor. Tooltips add a limit line plus
 * per-type stat lines, and placing two of the types grants a matching advancement.
 */
package com.leon.knight_guards.item;

import com.leon.knight_guards.ModEntities;
import com.leon.knight_guards.entity.AbstractKnightEntity;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class KnightSpawnEggItem extends Item {

    private final Supplier<? extends EntityType<? extends Mob>> entityTypeSup;
    private final int backgroundColor;
    private final int highlightColor;

    public KnightSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> entityTypeSup, int backgroundColor, int highlightColor, Properties props) {
        super(props);
        this.entityTypeSup = entityTypeSup;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /**
     * Tint index 0 gets the background colour and every other index gets the highlight, so index 1
     * yields highlightColor.
     */
    public int getColor(int tintIndex) {
        return tintIndex == 0 ? backgroundColor : highlightColor;
    }

    private EntityType<?> getEntityType() {
        return entityTypeSup.get();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // The client only reports success; the limit check, spawning and item use all happen on
        // the server.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        } else {
            Player player = context.getPlayer();
            // The limit check is measured around the player's box, so with no player there is
            // nothing to measure from and the use fails.
            if (player == null) {
                return InteractionResult.FAIL;
            }
            EntityType<?> entityType = getEntityType();

            // Only one living knight of this type may exist near the player
            boolean alreadyExists = !level.getEntitiesOfClass(AbstractKnightEntity.class,
                            player.getBoundingBox().inflate(500),
                            e -> e.getType() == entityType && e.isAlive())
                    .isEmpty();

            // The heavy axe guard and temple knight use dark purple here, as in the tooltip.
            // Returning FAIL leaves the egg unconsumed. Passing true shows the message above the
            // hotbar instead of in chat.
            if (alreadyExists) {
                ChatFormatting color = ChatFormatting.RED;
                if (entityType == ModEntities.HEAVY_AXE_GUARD.get() || entityType == ModEntities.TEMPLE_KNIGHT.get()) {
                    color = ChatFormatting.DARK_PURPLE;
                }
                player.displayClientMessage(Component.translatable("message.knight_guards.spawn_egg.limit").withStyle(color), true);
                return InteractionResult.FAIL;
            }

            BlockPos clickedPos = context.getClickedPos();
            Direction face = context.getClickedFace();
            BlockState blockState = level.getBlockState(clickedPos);

            // A full collision block means the knight goes on the side that was clicked: clicking
            // the top of stone at (10,64,10) spawns at (10,65,10). Any other block, such as a
            // slab, spawns the knight in the clicked position itself.
            BlockPos spawnPos = blockState.isCollisionShapeFullBlock(level, clickedPos) ? clickedPos.relative(face) : clickedPos;
            Entity entity = entityType.create(level);

            if (entity == null) {
                return InteractionResult.FAIL;
            }
            // Using the bottom centre puts the feet at (10.5,65.0,10.5). The position is set
            // before addFreshEntity, so the entity enters the world already in place.
            entity.moveTo(Vec3.atBottomCenterOf(spawnPos));
            level.addFreshEntity(entity);

            ItemStack stack = context.getItemInHand();
            // Creative players keep the egg; everyone else loses one from the stack.
            if (!player.isCreative()) {
                stack.shrink(1);
            }

            // Advancements can only be awarded to a server-side player.
            if (player instanceof ServerPlayer serverPlayer) {
                if (entityType == ModEntities.TEMPLE_KNIGHT.get()) {
                    grantAdvancement(serverPlayer, "challenge/temple_knight_egg_place");
                } else if (entityType == ModEntities.HEAVY_AXE_GUARD.get()) {
                    grantAdvancement(serverPlayer, "challenge/heavy_axe_guard_egg_place");
                }
            }

            return InteractionResult.SUCCESS;
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        EntityType<?> type = getEntityType();

        ChatFormatting color = ChatFormatting.GRAY;

        // A null type keeps the limit line gray and skips the stat lines below.
        if (type != null && (type == ModEntities.HEAVY_AXE_GUARD.get() || type == ModEntities.TEMPLE_KNIGHT.get())) {
            color = ChatFormatting.DARK_PURPLE;
        }

        tooltip.add(Component.translatable("tooltip.knight_guards.spawn_egg.limit").withStyle(color));

        if (type != null) {
            // Keys are built as prefix plus a type name plus a suffix, for example
            // tooltip.knight_guards.spawn_egg.gray_knight.armor.
            String prefix = "tooltip.knight_guards.spawn_egg.";
            if (type == ModEntities.WHITE_KNIGHT.get()) {
                prefix += "white_knight";
            } else if (type == ModEntities.GRAY_KNIGHT.get()) {
                prefix += "gray_knight";
            } else if (type == ModEntities.BLACK_KNIGHT.get()) {
                prefix += "black_knight";
            } else if (type == ModEntities.HEAVY_AXE_GUARD.get()) {
                prefix += "heavy_axe_guard";
            } else if (type == ModEntities.TEMPLE_KNIGHT.get()) {
                prefix += "temple_knight";
            } else {
                // Types not listed here show only the limit line.
                return;
            }

            tooltip.add(Component.translatable(prefix + ".weapon").withStyle(ChatFormatting.GREEN));
            tooltip.add(Component.translatable(prefix + ".health_speed").withStyle(ChatFormatting.GREEN));
            tooltip.add(Component.translatable(prefix + ".heal").withStyle(ChatFormatting.GREEN));
            tooltip.add(Component.translatable(prefix + ".attack").withStyle(ChatFormatting.GREEN));
            tooltip.add(Component.translatable(prefix + ".armor").withStyle(ChatFormatting.GREEN));
        }
    }

    /**
     * Looks up the advancement at knight_guards:path and awards its criterion named "impossible";
     * when no advancement has that id, nothing happens.
     */
    private static void grantAdvancement(ServerPlayer player, String path) {
        AdvancementHolder holder = player.server.getAdvancements().get(
                ResourceLocation.fromNamespaceAndPath("knight_guards", path)
        );
        if (holder != null) {
            player.getAdvancements().award(holder, "impossible");
        }
    }
}
