// Stand-in for the host's LookControl: no job observes where a mob looks, so it keeps nothing.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void setLookAt(Entity entity, float maxYawChange, float maxPitchChange) {
    }
}
