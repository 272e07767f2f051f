/*
 * Exercises the mod's items on a new server with a stone floor: the creative tab's contents, the
 * command banner's one-per-world rule and its particle ring, the five spawn eggs, the capture
 * egg's store-and-release cycle, and the scroll's food and rarity components. Items are used
 * through Host.useOn or capture, which put the stack in the player's main hand and call the item
 * directly. Results are read from the returned InteractionResult, the stack, the level's blocks
 * and entities, and the player's chat messages with their colour. Tooltips are read by calling
 * appendHoverText with an empty context.
 */
package com.leon.knight_guards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leon.knight_guards.entity.AbstractKnightEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The tab, the banner and its flames, the spawn eggs, the capture egg and the scroll. */
class ItemsTest {
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    /**
     * A 25 by 25 stone floor at y 0, from -12 to 12 on x and z, gives every clicked block a top
     * face; things placed on it appear at y 1.
     */
    @BeforeEach
    void setUp() throws Exception {
        server = Host.server();
        level = server.overworld();
        player = Host.player(server);
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
    }

    /**
     * Collects the tooltip as plain strings, so styling is not compared.
     */
    private static List<String> tooltip(Item item, ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        item.appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * Reads the colour of the last message's style, which the tests compare with ChatFormatting
     * constants.
     */
    private ChatFormatting lastColor() {
        return player.messages.get(player.messages.size() - 1).getStyle().getColor();
    }

    @Test
    void tabShowsItsTitleAndTheEightItemsInOrder() {
        var tab = KnightGuardsMod.TAB.get();
        assertEquals("Knight Guards", tab.getDisplayName().getString());
        // The order is the banner, the five spawn eggs in knight order, the capture egg, then the
        // scroll.
        assertEquals(List.of(ModItems.COMMAND_BANNER_ITEM.get(), ModItems.WHITE_KNIGHT_EGG.get(), ModItems.GRAY_KNIGHT_EGG.get(),
                ModItems.BLACK_KNIGHT_EGG.get(), ModItems.HEAVY_AXE_GUARD_EGG.get(), ModItems.TEMPLE_KNIGHT_EGG.get(),
                ModItems.KNIGHT_CAPTURE_EGG.get(), ModItems.KNIGHT_SCROLL.get()),
            tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void bannerIsPlacedOnceAndASecondIsRefused() {
        // A stack of two leaves an item for the second attempt. Using the top face of (2,0,2)
        // places the banner at (2,1,2), takes one item and grants the placement advancement.
        ItemStack banners = new ItemStack(ModItems.COMMAND_BANNER_ITEM.get(), 2);
        assertEquals(InteractionResult.SUCCESS, Host.useOn(player, banners, new BlockPos(2, 0, 2), Direction.UP));
        assertTrue(level.getBlockState(new BlockPos(2, 1, 2)).is(ModBlocks.COMMAND_BANNER.get()));
        assertEquals(1, banners.getCount());
        assertEquals("Advancement made: Raise the Standard", Host.lastMessage(player));

        // While the first banner stands, a second is refused anywhere: the target spot stays air
        // and a gold message is sent.
        assertEquals(InteractionResult.FAIL, Host.useOn(player, banners, new BlockPos(-5, 0, -5), Direction.UP));
        assertTrue(level.getBlockState(new BlockPos(-5, 1, -5)).isAir());
        assertEquals("Only one command banner may stand in this world.", Host.lastMessage(player));
        assertEquals(ChatFormatting.GOLD, lastColor());
        // The tooltip gives the 60-block guard radius and the 40-block fight radius.
        assertEquals(List.of("Only one may be placed in the world",
                "Knights within 60 blocks guard it and fight within 40 blocks of it"),
            tooltip(ModItems.COMMAND_BANNER_ITEM.get(), banners));
    }

    @Test
    void bannerSendsARingOf32FlamesEveryFourthTick() {
        // Particles are sent only on the fourth tick, all 32 at once. Each lies 30 blocks from the
        // banner's centre column at x 3.5, z -1.5 (so p.z() + 1.5 is the z offset), at y 2.5,
        // which is 1.5 above the banner's base.
        level.setBlock(new BlockPos(3, 1, -2), ModBlocks.COMMAND_BANNER.get().defaultBlockState(), 3);
        Host.tick(server, 3);
        assertTrue(level.sentParticles.isEmpty());
        Host.tick(server, 1);
        assertEquals(32, level.sentParticles.size());
        for (ServerLevel.SentParticles p : level.sentParticles) {
            assertEquals(30.0, Math.hypot(p.x() - 3.5, p.z() + 1.5), 1e-9);
            assertEquals(2.5, p.y());
        }
    }

    @Test
    void eachSpawnEggSpawnsItsKnightOnceAndGrantsItsAdvancement() {
        // Refusals are red for the three basic knights and dark purple for the heavy axe guard and
        // temple knight; only those two grant an advancement on placement, since the white
        // knight's advancement comes from crafting.
        record Egg(Item item, EntityType<?> type, ChatFormatting refusal, String advancement) { }
        for (Egg egg : List.of(
                new Egg(ModItems.WHITE_KNIGHT_EGG.get(), ModEntities.WHITE_KNIGHT.get(), ChatFormatting.RED, null),
                new Egg(ModItems.GRAY_KNIGHT_EGG.get(), ModEntities.GRAY_KNIGHT.get(), ChatFormatting.RED, null),
                new Egg(ModItems.BLACK_KNIGHT_EGG.get(), ModEntities.BLACK_KNIGHT.get(), ChatFormatting.RED, null),
                new Egg(ModItems.HEAVY_AXE_GUARD_EGG.get(), ModEntities.HEAVY_AXE_GUARD.get(), ChatFormatting.DARK_PURPLE, "Heavy Axe"),
                new Egg(ModItems.TEMPLE_KNIGHT_EGG.get(), ModEntities.TEMPLE_KNIGHT.get(), ChatFormatting.DARK_PURPLE, "Temple Guardian"))) {
            // Messages are cleared so the advancement check sees only this egg's messages.
            player.messages.clear();
            ItemStack stack = new ItemStack(egg.item());
            // Used on the top face of (4,0,4), the egg spawns its knight at (4,1,4) and, in
            // survival mode, empties the one-item stack.
            assertEquals(InteractionResult.SUCCESS, Host.useOn(player, stack, new BlockPos(4, 0, 4), Direction.UP));
            assertTrue(stack.isEmpty());
            List<AbstractKnightEntity> knights = knightsNear(egg.type());
            assertEquals(1, knights.size());
            assertEquals(new BlockPos(4, 1, 4), knights.get(0).blockPosition());
            assertEquals(egg.advancement() == null ? List.of() : List.of("Advancement made: " + egg.advancement()),
                player.messages.stream().map(Component::getString).toList());

            // While that knight lives, a second egg of its type fails elsewhere and the knight
            // count stays one.
            assertEquals(InteractionResult.FAIL, Host.useOn(player, new ItemStack(egg.item()), new BlockPos(6, 0, 6), Direction.UP));
            assertEquals(1, knightsNear(egg.type()).size());
            assertEquals("A knight of this type is already alive nearby.", Host.lastMessage(player));
            assertEquals(egg.refusal(), lastColor());
        }
    }

    /**
     * Searches a box around the player grown by 50 blocks on every side, keeping only knights of
     * exactly this type.
     */
    private List<AbstractKnightEntity> knightsNear(EntityType<?> type) {
        return level.getEntitiesOfClass(AbstractKnightEntity.class, player.getBoundingBox().inflate(50), k -> k.getType() == type);
    }

    @Test
    void spawnEggRules() {
        // Short grass at (5,1,5) is replaced rather than built upon: using the egg on it spawns
        // the knight at the grass's own position. In creative mode the stack keeps its count of
        // one.
        level.setBlock(new BlockPos(5, 1, 5), Blocks.SHORT_GRASS.defaultBlockState(), 3);
        player.setGameMode(GameType.CREATIVE);
        ItemStack stack = new ItemStack(ModItems.BLACK_KNIGHT_EGG.get());
        Host.useOn(player, stack, new BlockPos(5, 1, 5), Direction.UP);
        assertEquals(new BlockPos(5, 1, 5), knightsNear(ModEntities.BLACK_KNIGHT.get()).get(0).blockPosition());
        assertEquals(1, stack.getCount());

        Item temple = ModItems.TEMPLE_KNIGHT_EGG.get();
        // The temple egg has two colour layers, 0 and 1.
        assertEquals(0x4B0082, ItemColors.COLORS.get(temple).getColor(new ItemStack(temple), 0));
        assertEquals(0x2E0854, ItemColors.COLORS.get(temple).getColor(new ItemStack(temple), 1));
        // The first line states the one-alive rule; the other five describe the knight and agree
        // with the stats checked in KnightsTest (health 90, speed 0.9, Sharpness XV).
        assertEquals(List.of("Only one living knight of this type at a time",
                "Weapon: netherite sword, Sharpness XV, unbreakable", "Health: 90, speed: 0.9, no knockback",
                "Heals 1 every 20 ticks while hurt", "Attack damage: 1.3, a hit every 10 ticks",
                "Armour: unbreakable netherite, Protection IV"), tooltip(temple, new ItemStack(temple)));
    }

    /**
     * Puts the egg in the main hand and calls interactLivingEntity directly, as a right-click on
     * the target would.
     */
    private InteractionResult capture(ItemStack egg, LivingEntity target) {
        player.setItemInHand(InteractionHand.MAIN_HAND, egg);
        return egg.getItem().interactLivingEntity(egg, player, target, InteractionHand.MAIN_HAND);
    }

    @Test
    void captureEggTakesKnightsAndReleasesThemNewestFirst() {
        ItemStack egg = new ItemStack(ModItems.KNIGHT_CAPTURE_EGG.get());
        var white = Host.spawn(server, ModEntities.WHITE_KNIGHT.get(), 3, 1, 3);
        var gray = Host.spawn(server, ModEntities.GRAY_KNIGHT.get(), 4, 1, 3);
        assertEquals(InteractionResult.SUCCESS, capture(egg, white));
        assertEquals(InteractionResult.SUCCESS, capture(egg, gray));
        assertEquals("Captured Gray Knight.", Host.lastMessage(player));
        assertFalse(white.isAlive() || gray.isAlive());
        assertTrue(egg.getItem().isFoil(egg));
        assertEquals(List.of("Captured knights: 2/5", " - Gray Knight", " - White Knight"), tooltip(egg.getItem(), egg));

        assertEquals(InteractionResult.SUCCESS, Host.useOn(player, egg, new BlockPos(2, 0, 2), Direction.UP));
        assertEquals("Released Gray Knight.", Host.lastMessage(player));
        assertEquals(new BlockPos(2, 1, 2), knightsNear(ModEntities.GRAY_KNIGHT.get()).get(0).blockPosition());
        assertEquals(InteractionResult.SUCCESS, Host.useOn(player, egg, new BlockPos(3, 0, 2), Direction.UP));
        assertEquals("Released White Knight.", Host.lastMessage(player));
        assertFalse(egg.getItem().isFoil(egg));
        assertEquals(List.of("Empty. Use on a knight to capture it."), tooltip(egg.getItem(), egg));
    }

    @Test
    void captureEggRefusals() {
        ItemStack egg = new ItemStack(ModItems.KNIGHT_CAPTURE_EGG.get());
        // Releasing from an empty egg fails with a message.
        assertEquals(InteractionResult.FAIL, Host.useOn(player, egg, new BlockPos(2, 0, 2), Direction.UP));
        assertEquals("The capture egg is empty.", Host.lastMessage(player));
        Zombie zombie = Host.spawn(server, EntityType.ZOMBIE, 2, 1, 2);
        // A non-knight is refused and left alive.
        assertEquals(InteractionResult.FAIL, capture(egg, zombie));
        assertEquals("Only knights can be captured.", Host.lastMessage(player));
        assertTrue(zombie.isAlive());
        // Five white knights fill the egg, so a sixth capture fails and the gray knight stays
        // alive.
        for (int i = 0; i < 5; i++) {
            capture(egg, Host.spawn(server, ModEntities.WHITE_KNIGHT.get(), 2, 1, 2));
        }
        var sixth = Host.spawn(server, ModEntities.GRAY_KNIGHT.get(), 2, 1, 2);
        assertEquals(InteractionResult.FAIL, capture(egg, sixth));
        assertEquals("The capture egg is full (5 knights).", Host.lastMessage(player));
        assertTrue(sixth.isAlive());

        // The clicked block at x 11 is farther than the 10-block release limit from the player at
        // x 0.5.
        assertEquals(InteractionResult.FAIL, Host.useOn(player, egg, new BlockPos(11, 0, 0), Direction.UP));
        assertEquals("Too far away: release within 10 blocks.", Host.lastMessage(player));
        // Stone at (2,2,2) leaves only one air block above (2,0,2), so release there fails.
        level.setBlock(new BlockPos(2, 2, 2), Blocks.STONE.defaultBlockState(), 3);
        assertEquals(InteractionResult.FAIL, Host.useOn(player, egg, new BlockPos(2, 0, 2), Direction.UP));
        assertEquals("Not enough room: two air blocks are needed above.", Host.lastMessage(player));

        // The first release spawns a White Knight. Every knight left in the egg is white, so the
        // next release skips each of them with a message and then fails; the tooltip still shows 4
        // of 5 because a failed release keeps its knights.
        Host.useOn(player, egg, new BlockPos(3, 0, 3), Direction.UP);
        assertEquals(InteractionResult.FAIL, Host.useOn(player, egg, new BlockPos(4, 0, 4), Direction.UP));
        assertEquals(List.of("A White Knight is already alive nearby; trying the next one.",
                "Every captured knight type is already alive nearby."),
            player.messages.subList(player.messages.size() - 2, player.messages.size()).stream().map(Component::getString).toList());
        assertEquals("Captured knights: 4/5", tooltip(egg.getItem(), egg).get(0));
    }

    @Test
    void scrollIsAnUncommonFoodAlwaysEdible() {
        // The food is nutrition 1 and saturation 1.0 with always-edible set, and the rarity is
        // uncommon.
        ItemStack scroll = new ItemStack(ModItems.KNIGHT_SCROLL.get());
        assertEquals(new FoodProperties(1, 1.0F, true), scroll.get(DataComponents.FOOD));
        assertEquals(Rarity.UNCOMMON, scroll.get(DataComponents.RARITY));
    }
}
