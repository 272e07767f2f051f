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

/**
 * Permits one command banner within the area scanned around the world origin.
 */
public class CommandBannerItem extends BlockItem {

    public CommandBannerItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    // refuse placement while another command banner exists
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();

        // only run the check on the server
        if (!level.f_46443_) {
            BlockPos existing = findExistingBanner(level);
            if (existing != null) {
                context.m_43723_().m_5661_(
                        Component.m_237115_("message.knight_guards.command_banner.limit")
                                .m_130940_(ChatFormatting.GOLD),
                        true
                );
                // stop
                return InteractionResult.FAIL;
            }
        }

        // With no existing banner found, placement proceeds as a normal block item.
        return super.m_6225_(context);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        // limit word
        tooltip.add(Component.m_237115_("tooltip.knight_guards.command_banner.limit")
                .m_130940_(ChatFormatting.GOLD));

        // the function word
        tooltip.add(Component.m_237115_("tooltip.knight_guards.command_banner.info")
                .m_130940_(ChatFormatting.YELLOW));
    }

    @Nullable
    private BlockPos findExistingBanner(Level level) {
        level.m_220360_();
        // scan radius around the world origin
        int radius = 500;

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 遍历
        for (int x = -radius; x <= radius; x++) {
            for (int y = level.m_141937_(); y <= level.m_151558_(); y++) {
                for (int z = -radius; z <= radius; z++) {
                    pos.m_122178_(x, y, z);

                    // 如果这个坐标的方块，真的是我们的图腾方块
                    if (level.m_8055_(pos).m_60713_((Block) ModBlocks.COMMAND_BANNER.get())) {
                        return pos.m_7949_();
                    }
                }
            }
        }
        return null;
    }
}
