/*
 * The weakest knight, with 0.31 speed, 130 health, 1.0 base damage and a Sharpness 1 unbreakable
 * stone sword, but no armor. While damaged, it heals 3 health every 200 ticks.
 */
package com.leon.knight_guards.entity;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class WhiteKnightEntity extends AbstractKnightEntity {

    public WhiteKnightEntity(EntityType<? extends AbstractKnightEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractKnightEntity.createAttributes(0.31D, 130.0D, 1.0D);
    }

    @Override
    protected ItemStack createWeapon() {
        ItemStack sword = new ItemStack(Items.STONE_SWORD);
        // Each call builds a new stack, as aiStep reuses this method to rearm an empty main hand.
        sword.enchant(Enchantments.SHARPNESS, 1);
        sword.set(DataComponents.UNBREAKABLE, new Unbreakable(true));

        return sword;
    }

    /**
     * Equips nothing, so all four armor slots stay empty and only the weapon is worn.
     */
    @Override
    protected void equipArmor() {

    }

    @Override
    protected int getHealInterval() {
        return 200;
    }

    @Override
    protected int getHealAmount() {
        return 3;
    }
}
