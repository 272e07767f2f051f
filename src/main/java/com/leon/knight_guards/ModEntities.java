/*
 * Declares the five knight entity types in one register that KnightGuardsMod attaches to the mod
 * bus. All share the same hitbox, category and tracking range and differ only in the entity class
 * constructed. KnightGuardsMod gives each its attributes, and ModItems passes these
 * RegistryObjects to the spawn eggs.
 */
package com.leon.knight_guards;

import com.leon.knight_guards.entity.BlackKnightEntity;
import com.leon.knight_guards.entity.GrayKnightEntity;
import com.leon.knight_guards.entity.HeavyAxeGuardEntity;
import com.leon.knight_guards.entity.TempleKnightEntity;
import com.leon.knight_guards.entity.WhiteKnightEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, KnightGuardsMod.MODID);

    /**
     * The 0.6 by 1.8 hitbox matches a player's. MISC keeps the type out of the monster and
     * creature spawn categories, clientTrackingRange is counted in chunks, and the string passed
     * to build matches the registry path.
     */
    public static final RegistryObject<EntityType<WhiteKnightEntity>> WHITE_KNIGHT =
        ENTITIES.register("white_knight",
            () -> EntityType.Builder.of(WhiteKnightEntity::new, MobCategory.MISC)
                .sized(0.6f, 1.8f)
                .clientTrackingRange(10)
                .build("white_knight"));

    public static final RegistryObject<EntityType<GrayKnightEntity>> GRAY_KNIGHT =
        ENTITIES.register("gray_knight",
            () -> EntityType.Builder.of(GrayKnightEntity::new, MobCategory.MISC)
                .sized(0.6f, 1.8f)
                .clientTrackingRange(10)
                .build("gray_knight"));

    public static final RegistryObject<EntityType<BlackKnightEntity>> BLACK_KNIGHT =
        ENTITIES.register("black_knight",
            () -> EntityType.Builder.of(BlackKnightEntity::new, MobCategory.MISC)
                .sized(0.6f, 1.8f)
                .clientTrackingRange(10)
                .build("black_knight"));

    /**
     * Uses the same hitbox as the lighter knights despite the heavier role, so changing it here
     * affects only this type.
     */
    public static final RegistryObject<EntityType<HeavyAxeGuardEntity>> HEAVY_AXE_GUARD =
        ENTITIES.register("heavy_axe_guard",
            () -> EntityType.Builder.of(HeavyAxeGuardEntity::new, MobCategory.MISC)
                .sized(0.6f, 1.8f)
                .clientTrackingRange(10)
                .build("heavy_axe_guard"));

    public static final RegistryObject<EntityType<TempleKnightEntity>> TEMPLE_KNIGHT =
        ENTITIES.register("temple_knight",
            () -> EntityType.Builder.of(TempleKnightEntity::new, MobCategory.MISC)
                .sized(0.6f, 1.8f)
                .clientTrackingRange(10)
                .build("temple_knight"));
}
