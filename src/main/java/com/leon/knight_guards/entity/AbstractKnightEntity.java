/*
 * Defines shared behaviour for guard mobs whose gear, heal rate and stats come from subclasses.
 * The constructor equips the weapon and armor supplied by the abstract factory methods, zeroes
 * drop chances and raises step height. registerGoals wires movement, combat and a home-bounded
 * stroll. aiStep regenerates health on a timer on the server and re-creates the main-hand weapon
 * whenever it is empty. The home position is shared state: until setHomePos gives a non-null
 * value, the idle stroll goal never starts.
 */
package com.leon.knight_guards.entity;

import com.leon.knight_guards.entity.ai.KnightTargetGoal;
import com.leon.knight_guards.entity.ai.PatrolAndAttackGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractKnightEntity extends PathfinderMob {
    /**
     * Counts ticks spent below max health; it is reset to zero on each heal and whenever health is
     * full.
     */
    private int healTimer = 0;
    private BlockPos homePos = null;

    protected AbstractKnightEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Runs from the superclass constructor, so createWeapon and equipArmor implementations
        // must not read subclass instance fields, which are not yet initialized at this point.
        equipItems();
        // no drops
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.setDropChance(slot, 0.0F);
        }
        // Lets the knight walk up ledges up to ten blocks tall without jumping.
        this.getAttribute(Attributes.STEP_HEIGHT).setBaseValue(10.0D);
    }

    protected abstract ItemStack createWeapon();
    protected abstract int getHealInterval();
    protected abstract int getHealAmount();

    protected abstract void equipArmor();

    /**
     * Default of 20 ticks; subclasses can override it to attack more often.
     */
    public int getAttackCooldownTicks() {
        return 20;
    }

    @Override
    public boolean causeFallDamage(float distance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public void travel(Vec3 travelVector) {
        // In water the knight moves itself and damps velocity by 0.9 each tick, so a speed of 1.0
        // falls to 0.9 and then 0.81, instead of using the superclass swim handling.
        if (this.isEffectiveAi() && this.isInWater()) {
            this.moveRelative(this.getSpeed(), travelVector);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().multiply(0.9D, 0.9D, 0.9D));
            this.calculateEntityAnimation(true);
        } else {
            super.travel(travelVector);
        }
    }


    @Override
    public boolean isAffectedByPotions() {
        return false;
    }

    /**
     * Follow range is fixed at 30 for every knight; subclasses pass speed, health and damage, and
     * may add further attributes to the returned builder.
     */
    public static AttributeSupplier.Builder createAttributes(double speed, double health, double attackDamage) {
        return Mob.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, speed)
                .add(Attributes.MAX_HEALTH, health)
                .add(Attributes.ATTACK_DAMAGE, attackDamage)
                .add(Attributes.FOLLOW_RANGE, 30.0);
    }

    private void equipItems() {
        this.setItemSlot(EquipmentSlot.MAINHAND, createWeapon());
        equipArmor();
    }

    @Override
    public void jumpFromGround() {
        super.jumpFromGround();

        // After the normal jump, 0.65 times the look direction is added horizontally, so a knight
        // facing straight along x gains 0.65 on x and nothing on z.
        Vec3 look = this.getLookAngle();
        double horizontalBoost = 0.65D;
        this.setDeltaMovement(this.getDeltaMovement().add(
                look.x * horizontalBoost,
                0.0D,
                look.z * horizontalBoost
        ));
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Open doors
        this.goalSelector.addGoal(1, new OpenDoorGoal(this, true));

        // Patrol and Attack
        this.goalSelector.addGoal(2, new PatrolAndAttackGoal(this));

        this.goalSelector.addGoal(3, new LeapAtTargetGoal(this, 0.4F));

        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D) {
            @Override
            public boolean canUse() {
                // 900 is a squared distance, so strolling only starts within 30 blocks of home and
                // never while homePos is null.
                return homePos != null &&
                        AbstractKnightEntity.this.distanceToSqr(homePos.getX(), homePos.getY(), homePos.getZ()) <= 900 &&
                        super.canUse();
            }

            @Override
            public boolean canContinueToUse() {
                // Same bound as canUse, so a stroll that carries the knight beyond 30 blocks
                // stops.
                return homePos != null &&
                        AbstractKnightEntity.this.distanceToSqr(homePos.getX(), homePos.getY(), homePos.getZ()) <= 900 &&
                        super.canContinueToUse();
            }
        });

        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new KnightTargetGoal(this));
    }

    public void setHomePos(BlockPos pos) {
        this.homePos = pos;
    }

    public BlockPos getHomePos() {
        return this.homePos;
    }

    @Override
    protected float getJumpPower() {
        return 0.52F;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Healing is done server-side only, where health is authoritative.
        if (!this.level().isClientSide) {
            if (this.getHealth() < this.getMaxHealth()) {
                healTimer++;
                // With an interval of 200 and an amount of 4, a damaged knight gains 4 health
                // every 200 ticks.
                if (healTimer >= this.getHealInterval()) {
                    this.heal(this.getHealAmount());
                    healTimer = 0;
                }
            } else {
                healTimer = 0;
            }
        }


        // Runs on both sides, outside the server check, and gives a fresh weapon on the tick after
        // the main hand is emptied.
        if (this.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()) {
            this.setItemSlot(EquipmentSlot.MAINHAND, this.createWeapon());
        }
    }

    /**
     * Left empty so the difficulty-based random gear roll does not replace the gear set in the
     * constructor.
     */
    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
    }

    @Override
    public boolean canBeLeashed(Player player) {
        return false;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }


    @Override
    public void dropEquipment() {
    }

    /**
     * Mutates and returns the given stack; it is always made unbreakable, and a level of zero or
     * less skips that enchantment.
     */
    protected static ItemStack makeArmor(ItemStack stack, int enchantProtection, int enchantThorns) {
        stack.set(DataComponents.UNBREAKABLE, new Unbreakable(true));
        if (enchantProtection > 0) {
            stack.enchant(Enchantments.PROTECTION, enchantProtection);
        }
        if (enchantThorns > 0) {
            stack.enchant(Enchantments.THORNS, enchantThorns);
        }
        return stack;
    }
}
