// Stand-in for the host's LookControl: keeps what the mob wants to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    private Entity lookAt;

    public void setLookAt(Entity entity, float maxYawChange, float maxPitchChange) {
        this.lookAt = entity;
    }
}
