// Stand-in for the host's Unbreakable item data.
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {
}
