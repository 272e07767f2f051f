/*
 * Provides the item form of the command banner block and enforces a one-banner limit on placement.
 * When the item is used on a block, the server scans a fixed square around the world origin for an
 * existing banner block. If one is found, the player gets an action-bar message and placement
 * fails; otherwise normal block-item placement goes ahead. The tooltip adds two translated lines.
 */
package com.leon.knight_guards.item;

import com.leon.knight_guards.ModBlocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class CommandBannerItem extends BlockItem {

    public CommandBannerItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    // refuse placement while another command banner exists
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();

        // only run the check on the server
        if (!level.isClientSide) {
            // The client skips this scan and goes straight to normal placement, so only the
            // server's FAIL result blocks the banner.
            BlockPos existing = findExistingBanner(level);
            if (existing != null) {
                context.getPlayer().displayClientMessage(
                        Component.translatable("message.knight_guards.command_banner.limit")
                                .withStyle(ChatFormatting.GOLD),
                        true
                );
                // stop
                return InteractionResult.FAIL;
            }
        }

        // Reached on the client, or on the server when the scan finds nothing.
        return super.useOn(context);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag isAdvanced) {
        // limit word
        tooltip.add(Component.translatable("tooltip.knight_guards.command_banner.limit")
                .withStyle(ChatFormatting.GOLD));

        // the function word
        tooltip.add(Component.translatable("tooltip.knight_guards.command_banner.info")
                .withStyle(ChatFormatting.YELLOW));
    }

    @Nullable
    private BlockPos findExistingBanner(Level level) {
        // scan radius around the world origin
        int radius = 500;

        // One mutable position is reused for every checked block, so the loop does not allocate a
        // new object per block.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 遍历
        for (int x = -radius; x <= radius; x++) {
            for (int y = level.getMinBuildHeight(); y <= level.getMaxBuildHeight(); y++) {
                for (int z = -radius; z <= radius; z++) {
                    pos.set(x, y, z);

                    // 如果这个坐标的方块，真的是我们的图腾方块
                    if (level.getBlockState(pos).is(ModBlocks.COMMAND_BANNER.get())) {
                        // Copied because the loop keeps changing pos.
                        return pos.immutable();
                    }
                }
            }
        }
        // A banner outside the scanned square is not seen, so its presence does not stop
        // placement.
        return null;
    }
}
