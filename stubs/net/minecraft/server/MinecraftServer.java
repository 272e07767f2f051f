// Stand-in for the host's MinecraftServer: one level, the commands, recipes and advancements from data files.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final ServerLevel level;
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public MinecraftServer(int minBuildHeight, int maxBuildHeight) {
        this.level = new ServerLevel(minBuildHeight, maxBuildHeight);
    }

    public ServerLevel overworld() {
        return level;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    /** A recipe exists when data/NS/recipe/PATH.json is on the classpath. */
    public boolean hasRecipe(ResourceLocation id) {
        return getClass().getClassLoader()
            .getResource("data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json") != null;
    }

    /** Puts a new player into the level and posts PlayerLoggedInEvent. */
    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(this, level, name);
        level.addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void tick() {
        level.tick();
    }
}
