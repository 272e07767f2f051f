// Stand-in for the host's ServerLevel: a server-side level that records the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) { }

    public final List<SentParticles> sentParticles = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, int minBuildHeight, int maxBuildHeight) {
        super(false, minBuildHeight, maxBuildHeight);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count));
        return count;
    }
}
