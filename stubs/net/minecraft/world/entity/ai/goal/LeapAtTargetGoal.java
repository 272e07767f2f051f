// Stand-in for the host's LeapAtTargetGoal: a plain goal that never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class LeapAtTargetGoal extends Goal {
    public LeapAtTargetGoal(Mob mob, float yd) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
