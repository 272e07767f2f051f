/*
 * Stores up to five knights in the stack's custom data as a list of entity type id strings, and
 * releases them again; only the type id is kept. Using the item on one of the five knight types on
 * the server appends its id and discards the entity. Using it on a block takes ids from the end of
 * the list, so the most recent capture goes first. It skips any type that already has a living
 * entity within 300 blocks of the player by rotating that id to the front, and spawns the first
 * free type above the clicked block. isFoil and appendHoverText read the same list to show the
 * glint and the stored types, newest first.
 */
package com.leon.knight_guards.item;

import com.leon.knight_guards.entity.AbstractKnightEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class KnightCaptureEggItem extends Item {
    /**
     * Holds a list of string tags (tag type 8); isFoil checks for a list tag (type 9) under this
     * key.
     */
    private static final String TAG_KNIGHTS = "CapturedKnights";
    private static final int MAX_CAPACITY = 5;

    public KnightCaptureEggItem(Properties properties) {
        super(properties);
    }

    /**
     * Every method that changes the returned tag writes it back with saveCustomData, so changes
     * reach the stack only through that call.
     */
    private static CompoundTag getOrCreateCustomData(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data != null ? data.copyTag() : new CompoundTag();
    }

    private static void saveCustomData(ItemStack stack, CompoundTag tag) {
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    @Override
    public @NotNull InteractionResult interactLivingEntity(@NotNull ItemStack stack, @NotNull Player player, @NotNull LivingEntity target, @NotNull InteractionHand hand) {
        Level level = player.level();
        // The client only reports success; capturing and editing the stack happen on the server.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }

        if (!isKnightEntity(target)) {
            player.displayClientMessage(Component.translatable("message.knight_capture_egg.wrong_target"), true);
            return InteractionResult.FAIL;
        }

        CompoundTag tag = getOrCreateCustomData(stack);
        // A missing key yields an empty list, so a fresh egg starts with zero knights.
        ListTag knights = tag.getList(TAG_KNIGHTS, 8);
        if (knights.size() >= MAX_CAPACITY) {
            player.displayClientMessage(Component.translatable("message.knight_capture_egg.full"), true);
            return InteractionResult.FAIL;
        }

        // Fails before touching the stack if the type has no registry id.
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(target.getType());
        if (entityId == null) return InteractionResult.FAIL;

        // Appending keeps the newest capture last, which is the end useOn releases from.
        knights.add(StringTag.valueOf(entityId.toString()));
        tag.put(TAG_KNIGHTS, knights);
        saveCustomData(stack, tag);
        player.setItemInHand(hand, stack);

        Component entityName = target.getDisplayName();
        // The name is read first because the entity is removed right after being stored.
        target.discard();

        player.displayClientMessage(Component.translatable("message.knight_capture_egg.captured", entityName), true);
        return InteractionResult.SUCCESS;
    }

    @Override
    public @NotNull InteractionResult useOn(@NotNull UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        InteractionHand hand = context.getHand();

        if (level.isClientSide || player == null) {
            return InteractionResult.SUCCESS;
        }

        CompoundTag tag = getOrCreateCustomData(stack);
        ListTag knights = tag.getList(TAG_KNIGHTS, 8);
        if (knights.isEmpty()) {
            player.displayClientMessage(Component.translatable("message.knight_capture_egg.empty"), true);
            return InteractionResult.FAIL;
        }

        BlockPos clickedPos = context.getClickedPos();
        // 100 is 10 blocks squared, measured from the player to the centre of the clicked block.
        if (player.distanceToSqr(clickedPos.getX() + 0.5, clickedPos.getY() + 0.5, clickedPos.getZ() + 0.5) > 100.0) {
            player.displayClientMessage(Component.translatable("message.knight_capture_egg.too_far"), true);
            return InteractionResult.FAIL;
        }

        BlockPos spawnPos = clickedPos.above();
        // The spawn needs two air blocks above the clicked block.
        if (!level.getBlockState(spawnPos).isAir() || !level.getBlockState(spawnPos.above()).isAir()) {
            player.displayClientMessage(Component.translatable("message.knight_capture_egg.bad_spawn"), true);
            return InteractionResult.FAIL;
        }

        boolean found = false;
        String knightIdToRelease = null;
        // Each attempt removes the last entry and either drops it, releases it, or re-inserts it
        // at the front. Running originalSize attempts therefore examines each original entry once.
        // Example: with [A, B, C] where C exists, the list becomes [C, A, B] and B is tried next.
        int originalSize = knights.size();
        for (int attempts = 0; attempts < originalSize; attempts++) {
            String currentId = knights.getString(knights.size() - 1);
            ResourceLocation rl = ResourceLocation.tryParse(currentId);
            EntityType<?> type = rl != null ? ForgeRegistries.ENTITY_TYPES.getValue(rl) : null;
            if (type == null) {
                // Unparseable or unregistered ids are dropped for good and reported with the
                // wrong-target message.
                knights.remove(knights.size() - 1);
                player.displayClientMessage(Component.translatable("message.knight_capture_egg.wrong_target"), true);
                continue;
            }
            // A living entity of the same type within 300 blocks of the player means this id is
            // skipped rather than duplicated.
            List<? extends AbstractKnightEntity> existing = level.getEntitiesOfClass(
                    AbstractKnightEntity.class,
                    player.getBoundingBox().inflate(300),
                    e -> e.getType() == type && e.isAlive()
            );
            if (existing.isEmpty()) {
                knights.remove(knights.size() - 1);
                knightIdToRelease = currentId;
                found = true;
                break;
            } else {
                // Knight of this type is already alive nearby: move it to the front and try the next one
                knights.remove(knights.size() - 1);
                ListTag reordered = new ListTag();
                reordered.add(StringTag.valueOf(currentId));
                for (Tag remaining : knights) {
                    reordered.add(remaining);
                }
                knights = reordered;
                player.displayClientMessage(Component.translatable("message.knight_capture_egg.skip_existing", type.getDescription()), true);
            }
        }

        // Nothing was released, but the stack is still saved so dropped ids and the rotated order
        // persist.
        if (!found) {
            player.displayClientMessage(Component.translatable("message.knight_capture_egg.all_exist"), true);
            // If list becomes empty after removing invalid entries, remove the tag entirely.
            if (knights.isEmpty()) {
                tag.remove(TAG_KNIGHTS);
            } else {
                tag.put(TAG_KNIGHTS, knights);
            }
            saveCustomData(stack, tag);
            player.setItemInHand(hand, stack);
            return InteractionResult.FAIL;
        }

        // If list becomes empty after removing a knight, remove the tag entirely.
        if (knights.isEmpty()) {
            tag.remove(TAG_KNIGHTS);
        } else {
            tag.put(TAG_KNIGHTS, knights);
        }
        saveCustomData(stack, tag);
        player.setItemInHand(hand, stack);

        // knightIdToRelease is set whenever found is true, and it already parsed once in the loop.
        EntityType<?> finalType = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(knightIdToRelease));
        if (finalType == null) return InteractionResult.FAIL;

        Entity entity = finalType.create(level);
        if (entity == null) return InteractionResult.FAIL;

        // Spawns at the centre of the block above the clicked one with a random yaw; the id was
        // already removed from the stack before creation.
        entity.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5,
                level.random.nextFloat() * 360F, 0);
        level.addFreshEntity(entity);

        player.displayClientMessage(Component.translatable("message.knight_capture_egg.released", entity.getDisplayName()), true);
        return InteractionResult.SUCCESS;
    }

    /**
     * Looks up the type's vanilla registry key and accepts only five paths under the knight_guards
     * namespace.
     */
    private boolean isKnightEntity(LivingEntity entity) {
        ResourceLocation id = EntityType.getKey(entity.getType());
        return id.getNamespace().equals("knight_guards") && (
                id.getPath().equals("white_knight") ||
                        id.getPath().equals("gray_knight") ||
                        id.getPath().equals("black_knight") ||
                        id.getPath().equals("heavy_axe_guard") ||
                        id.getPath().equals("temple_knight")
        );
    }

    @Override
    public boolean isFoil(@NotNull ItemStack stack) {
        CompoundTag tag = getOrCreateCustomData(stack);
        // Glint shows only when the key holds a non-empty list.
        return tag.contains(TAG_KNIGHTS, 9) && !tag.getList(TAG_KNIGHTS, 8).isEmpty();
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        super.appendHoverText(stack, context, tooltipComponents, isAdvanced);
        CompoundTag tag = getOrCreateCustomData(stack);
        ListTag knights = tag.getList(TAG_KNIGHTS, 8);
        if (!knights.isEmpty()) {
            tooltipComponents.add(
                    Component.translatable("tooltip.knight_capture_egg.count", knights.size())
                            .withStyle(ChatFormatting.DARK_BLUE)
            );
            // Lists from the end back to the start, so the next knight to be released appears
            // first. Ids that no longer resolve are left out here but still counted in the total
            // above.
            for (int i = knights.size() - 1; i >= 0; i--) {
                String id = knights.getString(i);
                ResourceLocation rl = ResourceLocation.tryParse(id);
                if (rl != null) {
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(rl);
                    if (type != null) {
                        tooltipComponents.add(
                                Component.literal(" - ")
                                        .append(type.getDescription())
                                        .withStyle(ChatFormatting.DARK_BLUE)
                        );
                    }
                }
            }
        } else {
            tooltipComponents.add(
                    Component.translatable("tooltip.knight_capture_egg.empty")
                            .withStyle(ChatFormatting.DARK_BLUE)
            );
        }
    }
}
