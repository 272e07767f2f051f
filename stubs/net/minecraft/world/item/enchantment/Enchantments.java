// Stand-in for the host's Enchantments: those the mod puts on gear.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment PROTECTION = new Enchantment("protection");
    public static final Enchantment THORNS = new Enchantment("thorns");
    public static final Enchantment SHARPNESS = new Enchantment("sharpness");
}
