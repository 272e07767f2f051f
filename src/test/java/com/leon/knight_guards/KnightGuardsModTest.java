/*
 * Checks that, once Host has loaded the mod, its block, block entity type, eight items, creative
 * tab and five knight entity types are registered, and that its command is registered and rejects
 * an unknown type. The text test scans the main Java sources for literal translatable("...") keys,
 * adds the tooltip, name and advancement keys built from fixed lists, and fails on any text whose
 * resolved string still looks like a raw mod key.
 */
package com.leon.knight_guards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.leon.knight_guards.block.CommandBannerBlock;
import com.leon.knight_guards.block.CommandBannerBlockEntity;
import com.leon.knight_guards.entity.AbstractKnightEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The host loads the mod with its registrations, attributes and command, and its texts resolve. */
class KnightGuardsModTest {
    /**
     * Builds an id in the mod's namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(KnightGuardsMod.MODID, path);
    }

    @Test
    void hostLoadsTheMod() throws Exception {
        MinecraftServer server = Host.server();
        assertInstanceOf(CommandBannerBlock.class, ForgeRegistries.BLOCKS.getValue(id("command_banner")));
        Level level = server.overworld();
        // A banner is placed in the level, then the block entity type is looked up under the same
        // id as the block.
        level.setBlock(new BlockPos(3, 1, 3), ModBlocks.COMMAND_BANNER.get().defaultBlockState(), 3);
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("command_banner")));
        for (String item : List.of("command_banner", "white_knight_spawn_egg", "gray_knight_spawn_egg",
                "black_knight_spawn_egg", "heavy_axe_guard_spawn_egg", "temple_knight_spawn_egg",
                "knight_capture_egg", "knight_scroll")) {
            assertNotNull(ForgeRegistries.ITEMS.getValue(id(item)), item);
        }
        assertNotNull(Registries.CREATIVE_MODE_TAB.getValue(id("tab")));
        for (String type : List.of("white_knight", "gray_knight", "black_knight", "heavy_axe_guard", "temple_knight")) {
            EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(id(type));
            // Each of the five ids must create an AbstractKnightEntity in this level.
            assertInstanceOf(AbstractKnightEntity.class, entityType.create(level), type);
        }
        ServerPlayer player = Host.player(server);
        // An unknown type makes the command return 0 and send the invalid-type message.
        assertEquals(0, server.getCommands().performPrefixedCommand(player.createCommandSourceStack(),
            "/knight_guards get target purple"));
        assertEquals("Invalid knight type. Use white, gray, black, heavy or temple.", Host.lastMessage(player));
    }

    /** Every key the code names, and every name and advancement text, resolves to English. */
    @Test
    void everyTextResolves() throws Exception {
        // Only the side effect matters here: loading the mod makes registries and translations
        // available. The returned server is not used.
        Host.server();
        List<Component> texts = new ArrayList<>();
        // The relative path src/main/java means the test must run from the project root.
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                // Captures the literal first argument of each translatable( call; keys built at
                // runtime are not found this way, which is why the loops below add them by hand.
                Matcher m = Pattern.compile("translatable\\(\"([^\"]+)\"").matcher(Files.readString(file));
                while (m.find()) {
                    texts.add(Component.translatable(m.group(1)));
                }
            }
        }
        // Five types times five lines gives 25 tooltip keys, plus each entity's name and its spawn
        // egg's name.
        for (String type : List.of("white_knight", "gray_knight", "black_knight", "heavy_axe_guard", "temple_knight")) {
            for (String line : List.of("weapon", "health_speed", "heal", "attack", "armor")) {
                texts.add(Component.translatable("tooltip.knight_guards.spawn_egg." + type + "." + line));
            }
            texts.add(ForgeRegistries.ENTITY_TYPES.getValue(id(type)).getDescription());
            texts.add(ForgeRegistries.ITEMS.getValue(id(type + "_spawn_egg")).getDescription());
        }
        for (String item : List.of("command_banner", "knight_capture_egg", "knight_scroll")) {
            texts.add(ForgeRegistries.ITEMS.getValue(id(item)).getDescription());
        }
        for (String advancement : List.of("command_banner_place", "white_knight_egg_craft",
                "temple_knight_egg_place", "heavy_axe_guard_egg_place")) {
            texts.add(Component.translatable("advancements.knight_guards." + advancement + ".title"));
            texts.add(Component.translatable("advancements.knight_guards." + advancement + ".description"));
        }
        for (Component text : texts) {
            // A missing key resolves to the key itself; for example
            // tooltip.knight_guards.spawn_egg.white_knight.weapon matches this pattern ('tooltip',
            // a dot, then 'knight_...'), while English text such as First Recruit does not.
            assertFalse(text.getString().matches("[a-zA-Z_]+\\.knight_.*"), text.getString());
        }
    }
}
