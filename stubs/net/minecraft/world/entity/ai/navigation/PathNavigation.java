// Stand-in for the host's PathNavigation: steps the mob straight toward its destination each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 destination;
    private Entity following;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.destination = new Vec3(x, y, z);
        this.following = null;
        this.speed = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        this.following = entity;
        this.destination = null;
        this.speed = speed;
        return true;
    }

    public boolean isDone() {
        return destination == null && following == null;
    }

    public void stop() {
        destination = null;
        following = null;
    }

    /**
     * Moves the mob up to speed times MOVEMENT_SPEED per call in a straight line through blocks by
     * setting its position; Minecraft's navigation follows a computed path.
     */
    public void tick() {
        if (isDone()) {
            return;
        }
        Vec3 to = following != null ? new Vec3(following.getX(), following.getY(), following.getZ()) : destination;
        double dx = to.x - mob.getX();
        double dy = to.y - mob.getY();
        double dz = to.z - mob.getZ();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        if (dist <= step) {
            mob.setPos(to.x, to.y, to.z);
            stop();
        } else {
            mob.setPos(mob.getX() + dx / dist * step, mob.getY() + dy / dist * step, mob.getZ() + dz / dist * step);
        }
    }
}
