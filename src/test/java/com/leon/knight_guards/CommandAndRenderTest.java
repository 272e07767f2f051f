/*
 * Drives the mod's /knight_guards get command through the server's command dispatcher and checks
 * its replies, then builds each knight's renderer from the registered providers and checks what it
 * draws. Each test gets a new server and player from Host in setUp. The run helper sends a command
 * as that player and returns the last chat message the player received, so every assertion on run
 * depends on the command replying to its source. The render test reads the texture and armour the
 * renderer recorded, and also checks that rendering leaves the knight's own armour stacks in
 * place.
 */
package com.leon.knight_guards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leon.knight_guards.client.renderer.KnightRenderer;
import com.leon.knight_guards.entity.AbstractKnightEntity;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The /knight_guards command and the knight renderers. */
class CommandAndRenderTest {
    private MinecraftServer server;
    private ServerPlayer player;

    /**
     * Host.server returns a new MinecraftServer on each call, so no entities or blocks carry over
     * between tests, while the mod itself is loaded only once.
     */
    @BeforeEach
    void setUp() throws Exception {
        server = Host.server();
        player = Host.player(server);
    }

    /**
     * The reply is taken from the player's message list, so a command that sends nothing would
     * surface an earlier message instead of an empty string.
     */
    private String run(String line) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        return Host.lastMessage(player);
    }

    @Test
    void bannerPosAndTargetOfAKnightDefendingItsBanner() throws Exception {
        // The banner is at 0 1 0, the knight 3 blocks from it and the zombie 15 blocks away; two
        // ticks let the knight's goals bind its home and pick the zombie before the commands are
        // run.
        server.overworld().setBlock(new BlockPos(0, 1, 0), ModBlocks.COMMAND_BANNER.get().defaultBlockState(), 3);
        Host.spawn(server, ModEntities.WHITE_KNIGHT.get(), 3, 1, 0);
        Host.spawn(server, EntityType.ZOMBIE, 15, 1, 0);
        Host.tick(server, 2);
        assertEquals("The white knight's banner is at 0 1 0.", run("/knight_guards get banner_pos white"));
        // 'White' finds the same knight as 'white', and the reply gives the type capitalised and
        // the target's block coordinates.
        assertEquals("The White knight is targeting Zombie at 15 1 0.", run("/knight_guards get target White"));
        // After either subcommand, the suggestions are the five knight types in this fixed order.
        for (String sub : List.of("banner_pos", "target")) {
            assertEquals(List.of("white", "gray", "black", "heavy", "temple"), server.getCommands().getDispatcher()
                .getCompletionSuggestions("knight_guards get " + sub + " ", player.createCommandSourceStack()).get().getList());
        }
    }

    @Test
    void commandOutcomesWithoutABannerOrTarget() {
        // An unknown type such as red is rejected with the list of valid types.
        assertEquals("Invalid knight type. Use white, gray, black, heavy or temple.", run("/knight_guards get banner_pos red"));
        // No knight exists yet, so both subcommands give the same not-found reply.
        assertEquals("No living knight of that type was found nearby.", run("/knight_guards get banner_pos gray"));
        assertEquals("No living knight of that type was found nearby.", run("/knight_guards get target gray"));
        AbstractKnightEntity gray = Host.spawn(server, ModEntities.GRAY_KNIGHT.get(), 3, 1, 0);
        // A knight with no home position reports no banner.
        assertEquals("That knight has no command banner.", run("/knight_guards get banner_pos gray"));
        // The home points at 0 1 0 but that block is stone, so the reply is still 'no command
        // banner': the block at the home position must itself be a banner.
        gray.setHomePos(new BlockPos(0, 1, 0));
        server.overworld().setBlock(new BlockPos(0, 1, 0), Blocks.STONE.defaultBlockState(), 3);
        assertEquals("That knight has no command banner.", run("/knight_guards get banner_pos gray"));
        assertEquals("The gray knight has no target.", run("/knight_guards get target gray"));
        Zombie zombie = Host.spawn(server, EntityType.ZOMBIE, 5, 1, 0);
        // A target that has been killed is reported the same way as no target.
        gray.setTarget(zombie);
        zombie.kill();
        assertEquals("The gray knight has no target.", run("/knight_guards get target gray"));
        // A source built without an entity makes the command return 0.
        assertEquals(0, server.getCommands().performPrefixedCommand(
            new CommandSourceStack(server.overworld(), null), "/knight_guards get target gray"));
    }

    @Test
    void eachKnightHasItsRendererAndTextureAndKeepsItsArmour() throws Exception {
        // For each of the five entity ids, the renderer is created from the provider registered
        // for that type.
        for (String type : List.of("white_knight", "gray_knight", "black_knight", "heavy_axe_guard", "temple_knight")) {
            EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(
                ResourceLocation.fromNamespaceAndPath(KnightGuardsMod.MODID, type));
            KnightRenderer renderer = (KnightRenderer) EntityRenderers.PROVIDERS.get(entityType)
                .create(new EntityRendererProvider.Context());
            AbstractKnightEntity knight = (AbstractKnightEntity) entityType.create(server.overworld());
            List<EquipmentSlot> slots = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
            List<ItemStack> armour = slots.stream().map(knight::getItemBySlot).toList();
            // The renderer records the texture and armour it would draw, and these are read back
            // below.
            renderer.render(knight, 0, 0, null, null, 0);
            // The texture id follows knight_guards:textures/entity/<id>.png, and the matching file
            // must be on the test class path.
            assertEquals("knight_guards:textures/entity/" + type + ".png", renderer.drawnTexture.toString());
            assertNotNull(getClass().getClassLoader().getResource("assets/knight_guards/textures/entity/" + type + ".png"));
            // No armour is drawn, even for knights that wear armour; the same stacks stay in every
            // slot afterwards, so the renderer does not strip the equipment to achieve this.
            assertTrue(renderer.drawnArmor.stream().allMatch(ItemStack::isEmpty));
            for (int i = 0; i < 4; i++) {
                assertSame(armour.get(i), knight.getItemBySlot(slots.get(i)));
            }
        }
    }
}
