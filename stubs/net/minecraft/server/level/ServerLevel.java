// Stand-in for the host's ServerLevel: a server-side level that records the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) { }

    public final List<SentParticles> sentParticles = new ArrayList<>();

    public ServerLevel(int minBuildHeight, int maxBuildHeight) {
        super(false, minBuildHeight, maxBuildHeight);
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count));
        // Returns the requested count, whereas the real method returns how many players the
        // particles were sent to; spread and speed are ignored here.
        return count;
    }
}
