// Stand-in for the host's ChatFormatting: text colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_BLUE, DARK_PURPLE, GOLD, GRAY, GREEN, RED, YELLOW
}
