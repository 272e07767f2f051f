/*
 * Declares the block and block-entity registers for the command banner; KnightGuardsMod attaches
 * both to the mod bus, and ModItems builds the banner item from the block.
 */
package com.leon.knight_guards;

import com.leon.knight_guards.block.CommandBannerBlock;
import com.leon.knight_guards.block.CommandBannerBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create(ForgeRegistries.BLOCKS, KnightGuardsMod.MODID);

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, KnightGuardsMod.MODID);

    /**
     * Hardness 3.0 sets mining time; 6.0 is explosion resistance.
     */
    public static final RegistryObject<Block> COMMAND_BANNER = BLOCKS.register("command_banner",
        () -> new CommandBannerBlock(
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(3.0f, 6.0f)
                .sound(SoundType.METAL)));

    /**
     * The type is valid only on COMMAND_BANNER, and the get() inside the supplier depends on
     * blocks being registered before block entity types. build(null) supplies no data-fixer type.
     */
    public static final RegistryObject<BlockEntityType<CommandBannerBlockEntity>> COMMAND_BANNER_ENTITY =
        BLOCK_ENTITIES.register("command_banner",
            () -> BlockEntityType.Builder.of(CommandBannerBlockEntity::new,
                COMMAND_BANNER.get()).build(null));
}
