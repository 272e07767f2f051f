/*
 * Entry point that wires the mod's registries and gameplay hooks together. The constructor
 * attaches the block, block-entity, item, entity and creative-tab deferred registers to the mod
 * event bus, listens there for attribute creation, and subscribes this instance and a command
 * listener on the Forge game bus. The game-bus handlers make hostile mobs hunt knights, unlock the
 * mod's recipes at login, and grant two advancements through grantAdvancement when a player crafts
 * the white knight egg or places the command banner.
 */
package com.leon.knight_guards;

import com.leon.knight_guards.command.KnightCommand;
import com.leon.knight_guards.entity.AbstractKnightEntity;
import com.leon.knight_guards.entity.BlackKnightEntity;
import com.leon.knight_guards.entity.GrayKnightEntity;
import com.leon.knight_guards.entity.HeavyAxeGuardEntity;
import com.leon.knight_guards.entity.TempleKnightEntity;
import com.leon.knight_guards.entity.WhiteKnightEntity;

import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod(KnightGuardsMod.MODID)
public class KnightGuardsMod {

    public static final String MODID = "knight_guards";

    /**
     * Private because only the constructor needs it, to attach the tab register to the mod bus.
     */
    private static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * Icon and contents are lambdas, so the ModItems entries are only resolved through get() when
     * the tab is built or displayed, after item registration has run.
     */
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("tab",
        () -> CreativeModeTab.builder()
            .icon(() -> new ItemStack(ModItems.COMMAND_BANNER_ITEM.get()))
            .title(Component.translatable("itemGroup.knight_guards"))
            .displayItems((params, output) -> {
                // The order of these accept calls is the order the items appear in the tab.
                output.accept(ModItems.COMMAND_BANNER_ITEM.get());
                output.accept(ModItems.WHITE_KNIGHT_EGG.get());
                output.accept(ModItems.GRAY_KNIGHT_EGG.get());
                output.accept(ModItems.BLACK_KNIGHT_EGG.get());
                output.accept(ModItems.HEAVY_AXE_GUARD_EGG.get());
                output.accept(ModItems.TEMPLE_KNIGHT_EGG.get());
                output.accept(ModItems.KNIGHT_CAPTURE_EGG.get());
                output.accept(ModItems.KNIGHT_SCROLL.get());
            })
            .build());

    public KnightGuardsMod() {
        // Deferred registers must be attached to the mod bus here, during construction, so they
        // are in place before the registry events fire.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModBlocks.BLOCK_ENTITIES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        TABS.register(modBus);
        // Attribute creation is a mod-bus event, so it is added here rather than picked up by the
        // game-bus registration below.
        modBus.addListener(this::onAttributeCreate);
        // The handlers annotated with SubscribeEvent are instance methods, so the instance itself
        // is registered, not the class.
        MinecraftForge.EVENT_BUS.register(this);
        // Fires on the game bus whenever the server builds its command tree, handing the
        // dispatcher to KnightCommand.
        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent event) ->
            KnightCommand.register(event.getDispatcher()));
    }

    /**
     * Every living entity type in ModEntities needs attributes supplied here; a knight type added
     * there without a matching line here has no attribute set.
     */
    private void onAttributeCreate(EntityAttributeCreationEvent event) {
        event.put(ModEntities.WHITE_KNIGHT.get(), WhiteKnightEntity.createAttributes().build());
        event.put(ModEntities.GRAY_KNIGHT.get(), GrayKnightEntity.createAttributes().build());
        event.put(ModEntities.BLACK_KNIGHT.get(), BlackKnightEntity.createAttributes().build());
        event.put(ModEntities.HEAVY_AXE_GUARD.get(), HeavyAxeGuardEntity.createAttributes().build());
        event.put(ModEntities.TEMPLE_KNIGHT.get(), TempleKnightEntity.createAttributes().build());
    }

    /**
     * Hostile mobs should target knight guards. Runs for every entity that joins the level.
     */
    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        // The pattern binds mob only for Mob instances, and the Enemy marker then limits the goal
        // to hostile mobs, so passive mobs and players return early.
        if (!(entity instanceof Mob mob) || !(mob instanceof Enemy)) {
            return;
        }
        // Priority 2 in the target selector; the true flag requires line of sight, and the class
        // filter matches any subclass of AbstractKnightEntity.
        mob.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(mob, AbstractKnightEntity.class, true));
    }

    /**
     * Unlock the mod's recipes when a player logs in.
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Casting to ServerPlayer is needed because awardRecipesByKey is a server-side player
        // method.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Each path must equal a recipe id in the mod namespace; the knight scroll has no entry in
        // this list.
        player.awardRecipesByKey(List.of(
            ResourceLocation.fromNamespaceAndPath(MODID, "command_banner"),
            ResourceLocation.fromNamespaceAndPath(MODID, "white_knight_spawn_egg"),
            ResourceLocation.fromNamespaceAndPath(MODID, "gray_knight_spawn_egg"),
            ResourceLocation.fromNamespaceAndPath(MODID, "black_knight_spawn_egg"),
            ResourceLocation.fromNamespaceAndPath(MODID, "heavy_axe_guard_spawn_egg"),
            ResourceLocation.fromNamespaceAndPath(MODID, "temple_knight_spawn_egg"),
            ResourceLocation.fromNamespaceAndPath(MODID, "knight_capture_egg")
        ));
    }

    /**
     * Grant challenge/white_knight_egg_craft advancement when a player crafts the white knight spawn egg.
     */
    @SubscribeEvent
    public void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        ItemStack result = event.getCrafting();
        // is() compares only the item type, so stack size and extra data are ignored.
        if (!result.is(ModItems.WHITE_KNIGHT_EGG.get()))
            return;
        grantAdvancement(player, "challenge/white_knight_egg_craft");
    }

    /**
     * Grant challenge/command_banner_place advancement when a player places the command banner.
     */
    @SubscribeEvent
    public void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;
        if (player.level().isClientSide)
            return;
        // Matches the block regardless of its state properties such as facing.
        if (!event.getPlacedBlock().is(ModBlocks.COMMAND_BANNER.get()))
            return;
        grantAdvancement(player, "challenge/command_banner_place");
    }

    /**
     * Looks the advancement up by id in the mod namespace; if none is loaded the call does
     * nothing. The award only counts when that advancement defines a criterion named impossible,
     * which the game never triggers by itself, so this code is the way to earn it.
     */
    private static void grantAdvancement(ServerPlayer player, String path) {
        AdvancementHolder holder = player.server.getAdvancements()
            .get(ResourceLocation.fromNamespaceAndPath(MODID, path));
        if (holder != null)
            player.getAdvancements().award(holder, "impossible");
    }
}
