/*
 * Checks the mod's recipe and advancement data on a new server. Logging in must leave the player
 * knowing exactly seven recipes, and a crafted-item event must grant the First Recruit advancement
 * only for the white knight spawn egg. Advancements reach the player as chat messages, so the
 * second test reads them from player.messages.
 */
package com.leon.knight_guards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** Recipes on login and the crafting advancement, through the mod's data files. */
class DataFilesTest {
    @Test
    void loginUnlocksTheSevenRecipes() throws Exception {
        ServerPlayer player = Host.player(Host.server());
        Set<ResourceLocation> expected = Stream.of("command_banner", "white_knight_spawn_egg", "gray_knight_spawn_egg",
                "black_knight_spawn_egg", "heavy_axe_guard_spawn_egg", "temple_knight_spawn_egg", "knight_capture_egg")
            .map(path -> ResourceLocation.fromNamespaceAndPath(KnightGuardsMod.MODID, path)).collect(Collectors.toSet());
        // The sets must be equal, so the player knows no recipe beyond these seven; knight_scroll,
        // for example, has none.
        assertEquals(expected, player.getKnownRecipes());
    }

    @Test
    void craftingTheWhiteKnightEggGrantsItsAdvancementAndOtherCraftsNothing() throws Exception {
        MinecraftServer server = Host.server();
        ServerPlayer player = Host.player(server);
        // An iron sword and the gray knight egg are crafted first and must send no message at all,
        // which ties the advancement to the white egg alone.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, new ItemStack(Items.IRON_SWORD)));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, new ItemStack(ModItems.GRAY_KNIGHT_EGG.get())));
        assertTrue(player.messages.isEmpty());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, new ItemStack(ModItems.WHITE_KNIGHT_EGG.get())));
        assertEquals("Advancement made: First Recruit", Host.lastMessage(player));
    }
}
