// Stand-in for the host's AdvancementHolder: an advancement's id, its criteria and its title.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Set<String> criteria, Component title) {
}
