/*
 * Spawns knights and zombies on a new server and checks the knights' attributes and gear, healing,
 * weapon refill, banner binding, attack timing, patrol limits around the banner, target choice,
 * and how they relate to hostile mobs. Most tests place the command banner at HOME and let server
 * ticks run the knights' goals. The knight helper sets the movement speed, usually to 0, so that
 * distances stay fixed unless a test wants the knight to move.
 * targetGoalScansEvery11thCallWithinItsLimits calls KnightTargetGoal directly to check its scan
 * rhythm and range without ticking.
 */
package com.leon.knight_guards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leon.knight_guards.entity.AbstractKnightEntity;
import com.leon.knight_guards.entity.ai.KnightTargetGoal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The knights' stats and gear, patrol and attack, target choice and hostile mobs. */
class KnightsTest {
    private static final BlockPos HOME = new BlockPos(0, 1, 0);
    private MinecraftServer server;

    @BeforeEach
    void setUp() throws Exception {
        server = Host.server();
    }

    private void placeBanner() {
        server.overworld().setBlock(HOME, ModBlocks.COMMAND_BANNER.get().defaultBlockState(), 3);
    }

    /**
     * Overrides the base movement speed, so a speed of 0 holds the knight in place while its goals
     * still run.
     */
    private <T extends AbstractKnightEntity> T knight(EntityType<T> type, double x, double z, double speed) {
        T knight = Host.spawn(server, type, x, 1, z);
        knight.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(speed);
        return knight;
    }

    private Zombie zombie(double x, double y, double z) {
        return Host.spawn(server, EntityType.ZOMBIE, x, y, z);
    }

    @Test
    void eachKnightHasItsStatsAndGear() {
        // Every knight shares follow range 30 and step height 10. A null helmet means no armour at
        // all (the white knight). The heavy axe guard alone also carries a Sharpness X netherite
        // axe in its off hand.
        record Stats(EntityType<? extends AbstractKnightEntity> type, double speed, double health, double damage,
                double knockback, Item weapon, int sharpness, Item helmet, int protection, int thorns) { }
        for (Stats s : List.of(
                new Stats(ModEntities.WHITE_KNIGHT.get(), 0.31, 130, 1.0, 0, Items.STONE_SWORD, 1, null, 0, 0),
                new Stats(ModEntities.GRAY_KNIGHT.get(), 0.32, 130, 1.0, 0, Items.IRON_SWORD, 5, Items.IRON_HELMET, 0, 0),
                new Stats(ModEntities.BLACK_KNIGHT.get(), 0.33, 130, 1.0, 0, Items.NETHERITE_SWORD, 5, Items.NETHERITE_HELMET, 0, 0),
                new Stats(ModEntities.HEAVY_AXE_GUARD.get(), 0.38, 275, 1.75, 1, Items.NETHERITE_AXE, 10, Items.NETHERITE_HELMET, 5, 255),
                new Stats(ModEntities.TEMPLE_KNIGHT.get(), 0.9, 90, 1.3, 1, Items.NETHERITE_SWORD, 15, Items.NETHERITE_HELMET, 4, 0))) {
            AbstractKnightEntity k = Host.spawn(server, s.type(), 0, 1, 0);
            assertEquals(List.of(s.speed(), s.health(), s.damage(), s.knockback(), 30.0, 10.0),
                List.of(Attributes.MOVEMENT_SPEED, Attributes.MAX_HEALTH, Attributes.ATTACK_DAMAGE,
                    Attributes.KNOCKBACK_RESISTANCE, Attributes.FOLLOW_RANGE, Attributes.STEP_HEIGHT)
                    .stream().map(k::getAttributeValue).toList());
            ItemStack weapon = k.getItemBySlot(EquipmentSlot.MAINHAND);
            assertTrue(weapon.is(s.weapon()));
            assertEquals(s.sharpness(), weapon.getEnchantmentLevel(Enchantments.SHARPNESS));
            assertTrue(weapon.get(DataComponents.UNBREAKABLE).showInTooltip());
            for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
                ItemStack armor = k.getItemBySlot(slot);
                // The four armour slots are either all empty or all filled, and filled ones are
                // unbreakable with the listed Protection and Thorns levels.
                assertEquals(s.helmet() == null, armor.isEmpty());
                if (s.helmet() != null) {
                    assertTrue(armor.get(DataComponents.UNBREAKABLE).showInTooltip());
                    assertEquals(s.protection(), armor.getEnchantmentLevel(Enchantments.PROTECTION));
                    assertEquals(s.thorns(), armor.getEnchantmentLevel(Enchantments.THORNS));
                }
            }
            assertTrue(k.getItemBySlot(EquipmentSlot.HEAD).isEmpty() || k.getItemBySlot(EquipmentSlot.HEAD).is(s.helmet()));
            ItemStack offhand = k.getItemBySlot(EquipmentSlot.OFFHAND);
            assertEquals(s.type() == ModEntities.HEAVY_AXE_GUARD.get(), offhand.is(Items.NETHERITE_AXE)
                && offhand.getEnchantmentLevel(Enchantments.SHARPNESS) == 10);
            // Knights take no fall damage, ignore potions, cannot be leashed and never despawn
            // with distance; they drop no equipment from any slot.
            assertFalse(k.causeFallDamage(50, 1, new DamageSource(null)) || k.isAffectedByPotions()
                || k.canBeLeashed(null) || k.removeWhenFarAway(1000));
            assertEquals(s.health(), k.getHealth());
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                assertEquals(0.0F, k.getEquipmentDropChance(slot));
            }
        }
    }

    @Test
    void knightsHealPerIntervalAfterAFullOneAndRefillTheirWeapon() {
        // Hurt from 90 to 85, the temple knight heals 1 on the 20th tick. It is then hurt again
        // one tick after healing to full, and the next point comes 20 ticks later. A fixed 20-tick
        // clock would have healed at the 40th tick, inside the window checked here, so the count
        // restarts once the knight is hurt again.
        AbstractKnightEntity temple = knight(ModEntities.TEMPLE_KNIGHT.get(), 0, 0, 0);
        temple.hurt(new DamageSource(null), 5);
        Host.tick(server, 19);
        assertEquals(85, temple.getHealth());
        Host.tick(server, 1);
        assertEquals(86, temple.getHealth());
        Host.tick(server, 10);
        temple.heal(10);
        Host.tick(server, 1);
        temple.hurt(new DamageSource(null), 1);
        Host.tick(server, 19);
        assertEquals(89, temple.getHealth());
        Host.tick(server, 1);
        assertEquals(90, temple.getHealth());

        // An emptied main hand is refilled on the next tick with the knight's Sharpness XV weapon.
        temple.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        Host.tick(server, 1);
        assertEquals(15, temple.getItemBySlot(EquipmentSlot.MAINHAND).getEnchantmentLevel(Enchantments.SHARPNESS));
    }

    @Test
    void knightDefendsItsBannerFromAZombieThatTargetsIt() {
        // The knight is 3 blocks from the banner and the zombie 15. After two ticks the knight has
        // bound the banner as home and the two target each other. The 20-health zombie is hurt
        // within 60 ticks and dead within 400 more.
        placeBanner();
        AbstractKnightEntity knight = Host.spawn(server, ModEntities.WHITE_KNIGHT.get(), 3, 1, 0);
        Zombie zombie = zombie(15, 1, 0);
        Host.tick(server, 2);
        assertEquals(HOME, knight.getHomePos());
        assertSame(zombie, knight.getTarget());
        assertSame(knight, zombie.getTarget());
        Host.tick(server, 60);
        assertTrue(zombie.getHealth() < 20);
        Host.tick(server, 400);
        assertFalse(zombie.isAlive());
    }

    @Test
    void attackCooldownIsTwentyTicksAndTenForTheTempleKnight() {
        placeBanner();
        // Both knights have speed 0 and stand half a block from their zombie. Over 41 ticks the
        // white knight hits on ticks 0, 20 and 40 for 1.0 each, leaving 17. The temple knight hits
        // every 10 ticks, 5 times for 1.3, leaving 13.5.
        AbstractKnightEntity white = knight(ModEntities.WHITE_KNIGHT.get(), 0, 5, 0);
        AbstractKnightEntity temple = knight(ModEntities.TEMPLE_KNIGHT.get(), 0, -5, 0);
        Zombie near = zombie(0, 1, 5.5);
        Zombie far = zombie(0, 1, -5.5);
        white.setTarget(near);
        temple.setTarget(far);
        Host.tick(server, 41);
        assertEquals(17, near.getHealth(), 1e-4);
        assertEquals(20 - 5 * 1.3, far.getHealth(), 1e-4);
    }

    @Test
    void patrolRules() {
        // The home points at 0 1 0 but no banner stands there yet, so one tick clears both the
        // home and the target.
        AbstractKnightEntity knight = knight(ModEntities.GRAY_KNIGHT.get(), 0, 20, 0);
        knight.setHomePos(HOME);
        knight.setTarget(zombie(0, 1, 25));
        Host.tick(server, 1);
        assertNull(knight.getHomePos());
        assertNull(knight.getTarget());

        // Standing 35 blocks from the banner with speed 0, the knight keeps its target for 59
        // ticks and drops it on the 60th.
        placeBanner();
        knight.moveTo(0, 1, 35, 0, 0);
        knight.setTarget(zombie(0, 1, 20));
        Host.tick(server, 59);
        assertTrue(knight.getTarget().isAlive());
        Host.tick(server, 1);
        assertNull(knight.getTarget());

        // A zombie 45 blocks from the banner, beyond the 40-block fight radius, is dropped after a
        // single tick.
        knight.setTarget(zombie(0, 1, 45));
        Host.tick(server, 1);
        assertNull(knight.getTarget());

        // Given its normal speed, the knight walks back from z 35 toward the banner and is below z
        // 31 within 20 ticks.
        knight.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.32);
        Host.tick(server, 20);
        assertTrue(knight.getZ() < 31);
    }

    @Test
    void stuckCommonMobIsKilledAfter200TicksOr10FarFromHome() {
        // With the knight fixed at home, a zombie 20 blocks away is still alive after 200 ticks
        // and killed by tick 203. One 35 blocks away dies within 20 ticks. A zombie 1.5 blocks
        // from the knight is in reach, so it is hit normally and survives 15 ticks.
        placeBanner();
        AbstractKnightEntity knight = knight(ModEntities.GRAY_KNIGHT.get(), 0, 0, 0);
        Zombie near = zombie(20, 1, 0);
        Host.tick(server, 200);
        assertTrue(near.isAlive());
        Host.tick(server, 3);
        assertFalse(near.isAlive());

        Zombie far = zombie(35, 1, 0);
        Host.tick(server, 10);
        assertTrue(far.isAlive());
        Host.tick(server, 10);
        assertFalse(far.isAlive());

        knight.moveTo(33, 1, 0, 0, 0);
        Zombie inReach = zombie(34.5, 1, 0);
        knight.setTarget(inReach);
        Host.tick(server, 15);
        assertTrue(inReach.isAlive() && inReach.getHealth() < 20);
    }

    @Test
    void knightTargetsTheMobAttackingAPlayerFirst() {
        // The zombie 4 blocks away is passed over for the one 35 blocks away that targets a
        // player.
        placeBanner();
        AbstractKnightEntity knight = Host.spawn(server, ModEntities.BLACK_KNIGHT.get(), 0, 1, 0);
        zombie(4, 1, 0);
        Zombie attacker = zombie(0, 1, 35);
        attacker.setTarget(Host.player(server));
        Host.tick(server, 2);
        assertSame(attacker, knight.getTarget());
    }

    @Test
    void targetGoalScansEvery11thCallWithinItsLimits() {
        // Of 23 calls, canUse is true only on calls 0, 11 and 22.
        AbstractKnightEntity knight = Host.spawn(server, ModEntities.WHITE_KNIGHT.get(), 0, 1, 0);
        knight.setHomePos(HOME);
        KnightTargetGoal goal = new KnightTargetGoal(knight);
        for (int call = 0; call < 23; call++) {
            assertEquals(call % 11 == 0, goal.canUse());
        }
        // A zombie at x 41 is too far from home, and one 11 blocks above the knight is too high.
        // The zombie at (0,11,38) is 10 above and about 39.3 from home, so it is taken.
        zombie(41, 1, 0);
        zombie(0, 12, 5);
        goal.start();
        assertNull(knight.getTarget());
        Zombie inRange = zombie(0, 11, 38);
        goal.start();
        assertSame(inRange, knight.getTarget());
        // With the knight 31 blocks from home, canUse reports false.
        knight.moveTo(31, 1, 0, 0, 0);
        assertFalse(goal.canUse());
    }

    @Test
    void hostileMobsTargetKnightsAndKnightsGetNoSuchGoal() {
        // After 3 ticks the two knights have not targeted each other. The zombie at x 30 picks the
        // gray knight, 27 blocks away, over the white one at 28.
        placeBanner();
        AbstractKnightEntity white = Host.spawn(server, ModEntities.WHITE_KNIGHT.get(), 2, 1, 0);
        AbstractKnightEntity gray = Host.spawn(server, ModEntities.GRAY_KNIGHT.get(), 3, 1, 0);
        Host.tick(server, 3);
        assertNull(white.getTarget());
        assertNull(gray.getTarget());
        Zombie zombie = zombie(30, 1, 0);
        Host.tick(server, 1);
        assertSame(gray, zombie.getTarget());
    }
}
