// Stand-in for the host's ItemColors: the colour handler of each item.
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public class ItemColors {
    public static final Map<Item, ItemColor> COLORS = new HashMap<>();
}
