/*
 * Declares every item the mod adds, in a register attached to the mod bus by KnightGuardsMod. The
 * banner item places the block from ModBlocks, the five spawn eggs point at the entity types in
 * ModEntities, and the capture egg and scroll stand alone; the creative tab and the login recipe
 * unlock both refer to these entries.
 */
package com.leon.knight_guards;

import com.leon.knight_guards.item.CommandBannerItem;
import com.leon.knight_guards.item.KnightCaptureEggItem;
import com.leon.knight_guards.item.KnightScrollItem;
import com.leon.knight_guards.item.KnightSpawnEggItem;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, KnightGuardsMod.MODID);

    /**
     * The block get() runs inside the supplier, which relies on blocks registering before items.
     */
    public static final RegistryObject<Item> COMMAND_BANNER_ITEM = ITEMS.register("command_banner",
        () -> new CommandBannerItem(ModBlocks.COMMAND_BANNER.get(),
            new Item.Properties().rarity(Rarity.UNCOMMON)));

    /**
     * The RegistryObject is passed rather than its value, so the entity type can be resolved
     * later. The two hex ints are RGB colours for the egg.
     */
    public static final RegistryObject<Item> WHITE_KNIGHT_EGG = ITEMS.register("white_knight_spawn_egg",
        () -> new KnightSpawnEggItem(ModEntities.WHITE_KNIGHT,
            0xFFFFFF, 0xAAAAAA,
            new Item.Properties()));

    public static final RegistryObject<Item> GRAY_KNIGHT_EGG = ITEMS.register("gray_knight_spawn_egg",
        () -> new KnightSpawnEggItem(ModEntities.GRAY_KNIGHT,
            0x808080, 0x404040,
            new Item.Properties()));

    public static final RegistryObject<Item> BLACK_KNIGHT_EGG = ITEMS.register("black_knight_spawn_egg",
        () -> new KnightSpawnEggItem(ModEntities.BLACK_KNIGHT,
            0x202020, 0x000000,
            new Item.Properties()));

    /**
     * EPIC rarity, shared only with the temple knight egg, sets the name colour shown in tooltips.
     */
    public static final RegistryObject<Item> HEAVY_AXE_GUARD_EGG = ITEMS.register("heavy_axe_guard_spawn_egg",
        () -> new KnightSpawnEggItem(ModEntities.HEAVY_AXE_GUARD,
            0xB22222, 0x8B0000,
            new Item.Properties().rarity(Rarity.EPIC)));

    public static final RegistryObject<Item> TEMPLE_KNIGHT_EGG = ITEMS.register("temple_knight_spawn_egg",
        () -> new KnightSpawnEggItem(ModEntities.TEMPLE_KNIGHT,
            0x4B0082, 0x2E0854,
            new Item.Properties().rarity(Rarity.EPIC)));

    /**
     * stacksTo(1) allows a single egg per slot.
     */
    public static final RegistryObject<Item> KNIGHT_CAPTURE_EGG = ITEMS.register("knight_capture_egg",
        () -> new KnightCaptureEggItem(
            new Item.Properties().stacksTo(1)));

    /**
     * The food properties make the scroll consumable: nutrition 1, saturation modifier 0.5, and
     * alwaysEdible lets it be eaten on a full hunger bar. Stacks of 64 are allowed.
     */
    public static final RegistryObject<Item> KNIGHT_SCROLL = ITEMS.register("knight_scroll",
        () -> new KnightScrollItem(new Item.Properties()
            .rarity(Rarity.UNCOMMON)
            .food(new FoodProperties.Builder()
                .nutrition(1)
                .saturationModifier(0.5f)
                .alwaysEdible()
                .build())
            .stacksTo(64)));
}
