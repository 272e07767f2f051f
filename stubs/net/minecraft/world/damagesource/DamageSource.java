// Stand-in for the host's DamageSource: no job reads who caused the damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    public DamageSource(Entity entity) {
    }
}
