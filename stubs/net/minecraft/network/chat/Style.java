// Stand-in for the host's Style: the colour a text is shown in.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting getColor) {
}
