/*
 * A knight variant that matches the black one except for iron gear and a speed of 0.32. It carries
 * a Sharpness 5 unbreakable iron sword and a full set of iron armor without enchantments. It has
 * 130 health and 1.0 attack damage, and heals 4 health every 200 ticks while below max health.
 */
package com.leon.knight_guards.entity;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class GrayKnightEntity extends AbstractKnightEntity {

    public GrayKnightEntity(EntityType<? extends AbstractKnightEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractKnightEntity.createAttributes(0.32D, 130.0D, 1.0D);
    }

    @Override
    protected ItemStack createWeapon() {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        // Each call returns a new stack, since the base class reuses this method to rearm an empty
        // main hand.
        sword.enchant(Enchantments.SHARPNESS, 5);
        sword.set(DataComponents.UNBREAKABLE, new Unbreakable(true));

        return sword;
    }

    @Override
    protected void equipArmor() {
        // Passing 0 and 0 leaves each piece unenchanted but unbreakable.
        this.setItemSlot(EquipmentSlot.HEAD, makeArmor(new ItemStack(Items.IRON_HELMET), 0, 0));
        this.setItemSlot(EquipmentSlot.CHEST, makeArmor(new ItemStack(Items.IRON_CHESTPLATE), 0, 0));
        this.setItemSlot(EquipmentSlot.LEGS, makeArmor(new ItemStack(Items.IRON_LEGGINGS), 0, 0));
        this.setItemSlot(EquipmentSlot.FEET, makeArmor(new ItemStack(Items.IRON_BOOTS), 0, 0));
    }

    @Override
    protected int getHealInterval() {
        return 200;
    }

    @Override
    protected int getHealAmount() {
        return 4;
    }
}
