package com.leon.knight_guards.item;

import net.minecraft.world.item.Item;

/**
 * The knight scroll: a plain item whose food and rarity come from the Properties it is given.
 */
public class KnightScrollItem extends Item {

    public KnightScrollItem(Properties properties) {
        super(properties);
    }
}
