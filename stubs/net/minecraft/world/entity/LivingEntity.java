// Stand-in for the host's LivingEntity: attributes from its type's defaults, health, equipment, aiStep each tick.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No default attributes for " + EntityType.getKey(type));
        }
        supplier.baseValues.forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
            .add(Attributes.MOVEMENT_SPEED).add(Attributes.STEP_HEIGHT);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.get(attribute).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getSpeed() {
        return (float) getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    public void heal(float amount) {
        if (isAlive()) {
            setHealth(health + amount);
        }
    }

    /** Takes the damage from health; at 0 the entity dies and is removed. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) {
            return false;
        }
        setHealth(health - amount);
        if (health <= 0) {
            dropEquipment();
            // Removes the entity at once, whereas the real entity first dies and is removed after
            // its death animation; armor and the damage cooldown are skipped too.
            discard();
        }
        return true;
    }

    public boolean causeFallDamage(float distance, float damageMultiplier, DamageSource source) {
        int damage = (int) Math.ceil((distance - 3) * damageMultiplier);
        return damage > 0 && hurt(source, damage);
    }

    public boolean isAffectedByPotions() {
        return true;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /**
     * Empty in this stub, while the real method drops the items the entity wears.
     */
    protected void dropEquipment() {
    }

    protected float getJumpPower() {
        return 0.42F;
    }

    protected void jumpFromGround() {
        setDeltaMovement(getDeltaMovement().add(0, getJumpPower(), 0));
    }

    public boolean isEffectiveAi() {
        return !level().isClientSide;
    }

    public void moveRelative(float amount, Vec3 relative) {
    }

    public void calculateEntityAnimation(boolean includeHeight) {
    }

    /**
     * Empty, so no entity moves by itself; the real method applies movement, friction and gravity.
     */
    public void travel(Vec3 travelVector) {
    }

    public void aiStep() {
        travel(Vec3.ZERO);
    }

    @Override
    public void tick() {
        aiStep();
    }
}
