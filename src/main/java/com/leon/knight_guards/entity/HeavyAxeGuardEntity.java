/*
 * The heaviest knight, with 275 health, 0.38 speed, 1.75 base damage, full knockback resistance
 * and an attack speed of 1.0. It carries unbreakable Sharpness 10 netherite axes in both hands.
 * Its netherite armor carries Protection 5 and Thorns 255, and it heals 1 health every 20 ticks
 * while damaged.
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

public class HeavyAxeGuardEntity extends AbstractKnightEntity {

    public HeavyAxeGuardEntity(EntityType<? extends AbstractKnightEntity> type, Level level) {
        super(type, level);

        // The offhand axe is set after the superclass constructor has equipped the main hand;
        // unlike the main hand, the base class does not replace it if it is emptied.
        ItemStack offhand = new ItemStack(Items.NETHERITE_AXE);
        offhand.enchant(Enchantments.SHARPNESS, 10);
        offhand.set(DataComponents.UNBREAKABLE, new Unbreakable(true));

        this.setItemSlot(EquipmentSlot.OFFHAND, offhand);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractKnightEntity.createAttributes(0.38D, 275.0D, 1.75D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.ATTACK_SPEED, 1.0D);
    }

    @Override
    protected ItemStack createWeapon() {
        ItemStack axe = new ItemStack(Items.NETHERITE_AXE);
        axe.enchant(Enchantments.SHARPNESS, 10);
        axe.set(DataComponents.UNBREAKABLE, new Unbreakable(true));

        return axe;
    }

    @Override
    protected void equipArmor() {
        // Thorns is applied at level 255 on every piece, alongside Protection 5.
        this.setItemSlot(EquipmentSlot.HEAD, makeArmor(new ItemStack(Items.NETHERITE_HELMET), 5, 255));
        this.setItemSlot(EquipmentSlot.CHEST, makeArmor(new ItemStack(Items.NETHERITE_CHESTPLATE),5, 255));
        this.setItemSlot(EquipmentSlot.LEGS, makeArmor(new ItemStack(Items.NETHERITE_LEGGINGS),5, 255));
        this.setItemSlot(EquipmentSlot.FEET, makeArmor(new ItemStack(Items.NETHERITE_BOOTS),5, 255));

    }

    @Override
    protected int getHealInterval() {
        // Twenty ticks between heals, a tenth of the 200 used by the black, gray and white
        // knights.
        return 20;
    }

    @Override
    protected int getHealAmount() {
        return 1;
    }
}
