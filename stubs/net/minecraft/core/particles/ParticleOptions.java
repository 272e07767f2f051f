// Stand-in for the host's ParticleOptions: a kind of particle.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
