// Stand-in for the host's PlayerAdvancements: completes criteria and tells the player of a finished advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<ResourceLocation, Set<String>> done = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    /** Completes a criterion the advancement defines; false for any other or one already done. */
    public boolean award(AdvancementHolder holder, String criterion) {
        Set<String> completed = done.computeIfAbsent(holder.id(), id -> new HashSet<>());
        if (!holder.criteria().contains(criterion) || !completed.add(criterion)) {
            return false;
        }
        if (completed.containsAll(holder.criteria())) {
            player.sendSystemMessage(Component.literal("Advancement made: ").append(holder.title()));
        }
        return true;
    }
}
