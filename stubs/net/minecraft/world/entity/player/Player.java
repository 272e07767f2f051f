// Stand-in for the host's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0);
    }

    public abstract boolean isCreative();

    /** Shows the message to the player, in the action bar when actionBar is true. */
    public abstract void displayClientMessage(Component message, boolean actionBar);

    /**
     * Returns the bare name, while Minecraft's adds team formatting and a hover event.
     */
    @Override
    public Component getDisplayName() {
        return Component.literal(name);
    }
}
