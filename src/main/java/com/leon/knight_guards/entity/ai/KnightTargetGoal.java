/*
 * Chooses an attack target for a knight that has a home position, but only while the knight is
 * within 30 blocks of that home. canUse throttles scanning with a countdown, and start does the
 * scan: it looks in an 80-block box around the knight and keeps living Enemy mobs within 40 blocks
 * of home and 10 blocks vertically of the knight. It prefers the nearest mob that is targeting a
 * player, falling back to the nearest mob overall. The home position it reads is the one
 * PatrolAndAttackGoal stores on the knight from the banner it finds.
 */
package com.leon.knight_guards.entity.ai;

import com.leon.knight_guards.entity.AbstractKnightEntity;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class KnightTargetGoal extends Goal {
    private final AbstractKnightEntity knight;
    private final double scanRange = 80.0;
    private final double attackRange = 40.0;
    private final double safeRange = 30.0;
    private final double maxVerticalDiff = 10.0;
    /**
     * Counts down canUse calls: after a passing check it is set to 10, so the next ten calls fail
     * and the eleventh can pass again.
     */
    private int scanCooldown = 0;

    public KnightTargetGoal(AbstractKnightEntity knight) {
        this.knight = knight;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        // Without a home there is no guarded area to measure the 40-block attack range from.
        if (knight.getHomePos() == null) return false;
        if (!isInSafeRange()) return false;

        // Only scan for enemies every few ticks
        if (scanCooldown > 0) {
            scanCooldown--;
            return false;
        }
        scanCooldown = 10;
        return true;
    }

    @Override
    public void start() {
        AABB area = knight.getBoundingBox().inflate(scanRange);

        // The search box is centred on the knight, but the distance filter uses home, so only mobs
        // within 40 blocks of home (1600 squared) qualify; the vertical check uses the knight's Y.
        List<Mob> enemies = knight.level().getEntitiesOfClass(Mob.class, area, mob ->
            mob instanceof Enemy &&
            mob.isAlive() &&
            knight.getHomePos().distSqr(mob.blockPosition()) <= attackRange * attackRange &&
            Math.abs(knight.getY() - mob.getY()) <= maxVerticalDiff
        );

        // An empty scan leaves whatever target the knight already has unchanged.
        if (enemies.isEmpty()) return;

        // Prefer the nearest enemy that is attacking a player
        Mob priorityTarget = enemies.stream()
            .filter(m -> m.getTarget() instanceof Player)
            .min(Comparator.comparingDouble(m -> m.distanceToSqr(knight)))
            .orElse(null);

        // No enemy is targeting a player, so fall back to the nearest enemy of any kind.
        if (priorityTarget == null) {
            priorityTarget = enemies.stream()
                .min(Comparator.comparingDouble(m -> m.distanceToSqr(knight)))
                .orElse(null);
        }

        knight.setTarget(priorityTarget);
    }

    /**
     * Compares squared block distances, so the 30-block safe range becomes 900.
     */
    private boolean isInSafeRange() {
        return knight.getHomePos() != null &&
            knight.blockPosition().distSqr(knight.getHomePos()) <= safeRange * safeRange;
    }
}
