// Stand-in for the host's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions FLAME = new ParticleOptions() { };
}
