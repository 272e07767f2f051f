/*
 * Ties a knight to the first COMMAND_BANNER block found near it and runs its movement around that
 * home. canUse rescans for the banner whenever searchTimer runs out, storing the result on the
 * knight or clearing home, target and navigation. tick walks the knight home after 60 ticks
 * outside the 30-block safe range, and chases and melees targets within 40 blocks of home. It also
 * kills common mobs it has chased too long, and otherwise wanders randomly around home.
 * KnightTargetGoal reads the home set here, so targeting only works while a banner is known.
 */
package com.leon.knight_guards.entity.ai;

import com.leon.knight_guards.ModBlocks;
import com.leon.knight_guards.entity.AbstractKnightEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.level.Level;

public class PatrolAndAttackGoal extends Goal {
    private final AbstractKnightEntity knight;
    private final double safeRange = 30.0;
    private final double chaseRange = 40.0;
    /**
     * Banner position copied to the knight; null until a scan succeeds.
     */
    private BlockPos homePos;
    private int attackCooldown;
    /**
     * Decremented once per canUse call; a successful scan sets it to 300, so banner rescans happen
     * every 300 calls while a banner exists.
     */
    private int searchTimer = 0;
    private boolean hasBanner = false;
    /**
     * Consecutive ticks spent beyond safeRange; reaching 60 forces a return home.
     */
    private int outOfSafeTimer = 0;

    // Tracks a common mob the knight has been chasing without reaching it
    private LivingEntity lastStuckTarget = null;
    private int stuckTimer = 0;
    /**
     * Tick counts before a stuck common mob is killed: 10 when it stands more than safeRange from
     * home horizontally, 200 otherwise.
     */
    private static final int STUCK_KILL_FAST = 10;
    private static final int STUCK_KILL_SLOW = 200;
    /**
     * Squared distance, i.e. 2 blocks, used both as melee reach and as the boundary for stuck
     * counting.
     */
    private static final double MIN_DIST_SQ = 4.0;

    public PatrolAndAttackGoal(AbstractKnightEntity knight) {
        this.knight = knight;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // On a failed scan the method returns before the decrement, so searchTimer stays at or
        // below zero and every later call rescans.
        if (searchTimer <= 0) {
            homePos = findBanner();
            if (homePos == null) {
                hasBanner = false;
                knight.setHomePos(null);
                knight.setTarget(null);
                knight.getNavigation().stop();
                return false;
            } else {
                hasBanner = true;
                knight.setHomePos(homePos);
                searchTimer = 300;
            }
        }
        searchTimer--;

        if (!hasBanner) return false;

        // Being outside the safe range is enough to start, so the knight walks back.
        if (isOutOfRange(safeRange)) return true;

        LivingEntity target = knight.getTarget();
        if (target != null && target.isAlive() && isWithinRange(target.blockPosition(), chaseRange)) {
            return true;
        }

        // With nothing else to do, a 1-in-30 chance per call starts an idle patrol walk.
        return knight.getRandom().nextInt(30) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        if (!hasBanner) return false;

        // With a valid target within 40 blocks of home, keep running while the knight itself is
        // within 40 blocks; otherwise keep running only while the knight still needs to get back
        // inside 30 blocks.
        LivingEntity target = knight.getTarget();
        if (target != null && target.isAlive() && isWithinRange(target.blockPosition(), chaseRange)) {
            return !isOutOfRange(chaseRange);
        }

        return isOutOfRange(safeRange);
    }

    @Override
    public void tick() {
        if (!hasBanner) return;

        LivingEntity target = knight.getTarget();

        if (isOutOfRange(safeRange)) {
            outOfSafeTimer++;
        } else {
            outOfSafeTimer = 0;
        }

        // 60 ticks outside the safe range drops the target and sends the knight home, resetting
        // the count.
        if (outOfSafeTimer >= 60) {
            knight.setTarget(null);
            knight.getNavigation().moveTo(homePos.getX(), homePos.getY(), homePos.getZ(), 1.0);
            outOfSafeTimer = 0;
            return;
        }

        // Stuck tracking: counts ticks spent on the same common mob while at least MIN_DIST_SQ
        // (2 blocks, out of melee reach) away. A mob in melee range resets the count. The first
        // tick on a new target only starts the count.
        if (target != null && isCommonMob(target)) {
            if (target != lastStuckTarget) {
                lastStuckTarget = target;
                stuckTimer = 0;
            } else {
                double distSq = knight.distanceToSqr(target);
                if (distSq >= MIN_DIST_SQ) {
                    double dx = target.getX() - homePos.getX();
                    double dz = target.getZ() - homePos.getZ();
                    double horizontalDist = Math.sqrt(dx * dx + dz * dz);

                    // Targets far from home are removed much sooner
                    int threshold = horizontalDist > safeRange ? STUCK_KILL_FAST : STUCK_KILL_SLOW;

                    stuckTimer++;
                    if (stuckTimer >= threshold) {
                        target.kill();
                        knight.setTarget(null);
                        stuckTimer = 0;
                        lastStuckTarget = null;
                        return;
                    }
                } else {
                    stuckTimer = 0;
                }
            }
        } else if (target == null) {
            // A non-common target leaves the stuck state untouched; only having no target clears
            // it.
            lastStuckTarget = null;
            stuckTimer = 0;
        }

        // Targets whose block is more than 40 blocks from home are abandoned, even if the knight
        // is close to them.
        if (target != null && !isWithinRange(target.blockPosition(), chaseRange)) {
            knight.setTarget(null);
            target = null;
        }

        if (target == null && isOutOfRange(safeRange)) {
            knight.getNavigation().moveTo(homePos.getX(), homePos.getY(), homePos.getZ(), 1.0);
            return;
        }

        if (target != null) {
            if (isOutOfRange(chaseRange)) {
                knight.setTarget(null);
                knight.getNavigation().moveTo(homePos.getX(), homePos.getY(), homePos.getZ(), 1.0);
                return;
            }

            knight.getNavigation().moveTo(target, 1.0);
            knight.getLookControl().setLookAt(target, 30, 30);
            double dist = knight.distanceToSqr(target);
            // Strikes only within 2 blocks and when the cooldown is spent; the cooldown comes from
            // the knight and only counts down on ticks that have a target.
            if (dist < MIN_DIST_SQ && attackCooldown <= 0) {
                knight.doHurtTarget(target);
                attackCooldown = knight.getAttackCooldownTicks();
            }
            if (attackCooldown > 0) attackCooldown--;
        } else if (knight.getNavigation().isDone()) {
            // nextInt(30) - 15 gives offsets from -15 to 14 on X and Z, at home's Y; a new point
            // is chosen only once the previous path is done.
            BlockPos randomPos = homePos.offset(knight.getRandom().nextInt(30) - 15, 0, knight.getRandom().nextInt(30) - 15);
            knight.getNavigation().moveTo(randomPos.getX(), randomPos.getY(), randomPos.getZ(), 0.6);
        }
    }

    @Override
    public void stop() {
        // Clearing the stuck state here means a restarted goal counts a target from zero again.
        knight.getNavigation().stop();
        lastStuckTarget = null;
        stuckTimer = 0;
    }

    /**
     * Both range helpers return false when there is no home, and they compare squared block
     * distances to home.
     */
    private boolean isOutOfRange(double range) {
        return homePos != null && homePos.distSqr(knight.blockPosition()) > range * range;
    }

    private boolean isWithinRange(BlockPos pos, double range) {
        return homePos != null && homePos.distSqr(pos) <= range * range;
    }

    private boolean isCommonMob(LivingEntity entity) {
        return entity instanceof Creeper || entity instanceof Drowned || entity instanceof Husk ||
            entity instanceof Skeleton || entity instanceof Slime || entity instanceof Spider ||
            entity instanceof Stray || entity instanceof Witch || entity instanceof Zombie ||
            entity instanceof ZombieVillager;
    }

    /**
     * Scans a 121 by 121 column around the knight across the full build height, block by block. It
     * returns the first match in X, then Y, then Z order, which is not necessarily the nearest
     * banner.
     */
    private BlockPos findBanner() {
        int radius = 60;
        BlockPos knightPos = knight.blockPosition();
        Level level = knight.level();

        int minY = level.getMinBuildHeight();
        int maxY = level.getMaxBuildHeight();

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int x = knightPos.getX() - radius; x <= knightPos.getX() + radius; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = knightPos.getZ() - radius; z <= knightPos.getZ() + radius; z++) {
                    pos.set(x, y, z);
                    if (level.getBlockState(pos).is(ModBlocks.COMMAND_BANNER.get())) {
                        return pos.immutable();
                    }
                }
            }
        }
        return null;
    }
}
