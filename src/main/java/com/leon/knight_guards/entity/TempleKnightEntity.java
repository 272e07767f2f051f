/*
 * A fast knight with 90 health, 0.9 speed, 1.3 base damage and full knockback resistance. It
 * carries an unbreakable Sharpness 15 netherite sword and Protection 4 netherite armor. It halves
 * the base attack cooldown to 10 ticks and heals 1 health every 20 ticks while damaged.
 */
package com.leon.knight_guards.entity;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class TempleKnightEntity extends AbstractKnightEntity {

    public TempleKnightEntity(EntityType<? extends AbstractKnightEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractKnightEntity.createAttributes(0.9D, 90.0D, 1.3D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D);
    }

    @Override
    public int getAttackCooldownTicks() {
        // Half of the base class default of 20 ticks.
        return 10;
    }

    @Override
    protected ItemStack createWeapon() {
        ItemStack sword = new ItemStack(Items.NETHERITE_SWORD);
        // Each call creates a new stack, which aiStep also uses to rearm an empty main hand.
        sword.enchant(Enchantments.SHARPNESS, 15);
        sword.set(DataComponents.UNBREAKABLE, new Unbreakable(true));

        return sword;
    }

    @Override
    protected void equipArmor() {
        // Protection 4 with Thorns at 0, so no Thorns enchantment is added.
        this.setItemSlot(EquipmentSlot.HEAD, makeArmor(new ItemStack(Items.NETHERITE_HELMET), 4, 0));
        this.setItemSlot(EquipmentSlot.CHEST, makeArmor(new ItemStack(Items.NETHERITE_CHESTPLATE), 4, 0));
        this.setItemSlot(EquipmentSlot.LEGS, makeArmor(new ItemStack(Items.NETHERITE_LEGGINGS), 4, 0));
        this.setItemSlot(EquipmentSlot.FEET, makeArmor(new ItemStack(Items.NETHERITE_BOOTS), 4, 0));
    }

    @Override
    protected int getHealInterval() {
        return 20;
    }

    @Override
    protected int getHealAmount() {
        return 1;
    }
}
