// Stand-in for the host's Items: the vanilla items the mod names.
package net.minecraft.world.item;

/**
 * Plain items with default properties, lacking Minecraft's durability and attack or armor values.
 */
public class Items {
    public static final Item STONE_SWORD = new Item(new Item.Properties());
    public static final Item IRON_SWORD = new Item(new Item.Properties());
    public static final Item NETHERITE_SWORD = new Item(new Item.Properties());
    public static final Item NETHERITE_AXE = new Item(new Item.Properties());
    public static final Item IRON_HELMET = new Item(new Item.Properties());
    public static final Item IRON_CHESTPLATE = new Item(new Item.Properties());
    public static final Item IRON_LEGGINGS = new Item(new Item.Properties());
    public static final Item IRON_BOOTS = new Item(new Item.Properties());
    public static final Item NETHERITE_HELMET = new Item(new Item.Properties());
    public static final Item NETHERITE_CHESTPLATE = new Item(new Item.Properties());
    public static final Item NETHERITE_LEGGINGS = new Item(new Item.Properties());
    public static final Item NETHERITE_BOOTS = new Item(new Item.Properties());
}
