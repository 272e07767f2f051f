/*
 * Renders every knight type with the game's player-shaped humanoid model and a fixed texture,
 * which the static factories choose per entity type. render empties the four armor slots, draws
 * the entity, then puts the saved stacks back. The knight therefore shows only its skin texture
 * while keeping its real equipment for game logic.
 */
package com.leon.knight_guards.client.renderer;

import com.leon.knight_guards.entity.AbstractKnightEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class KnightRenderer extends HumanoidMobRenderer<AbstractKnightEntity, HumanoidModel<AbstractKnightEntity>> {
    
    /**
     * Set once at construction; getTextureLocation returns it for every entity this renderer
     * draws, whatever the entity's state.
     */
    private final ResourceLocation texture;

    /**
     * 核心构造器：使用 {@link ModelLayers#PLAYER} 层烘焙人形模型，
     * 使该渲染器直接复用游戏自带的肢体骨骼结构。
     */
    public KnightRenderer(EntityRendererProvider.Context context, ResourceLocation texture) {
        // 0.5f is the shadow radius passed to the base renderer.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
        this.texture = texture;
    }

    @Override
    public ResourceLocation getTextureLocation(AbstractKnightEntity entity) {
        return texture;
    }

    @Override
    public void render(AbstractKnightEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 临时保存所有盔甲实体数据
        var head = entity.getItemBySlot(EquipmentSlot.HEAD);
        var chest = entity.getItemBySlot(EquipmentSlot.CHEST);
        var legs = entity.getItemBySlot(EquipmentSlot.LEGS);
        var feet = entity.getItemBySlot(EquipmentSlot.FEET);

        // 渲染前清空盔甲槽位，使画面上只显示实体自身的贴图
        entity.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        // The slots are written on the live entity, so this clearing must be undone below before
        // anything else reads the equipment.
        entity.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        entity.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
        entity.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);

        // 执行真正的渲染
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        // 渲染完成后恢复装备
        entity.setItemSlot(EquipmentSlot.HEAD, head);
        // Restoring uses the stacks captured before clearing, so the entity ends this call with
        // the same equipment it started with.
        entity.setItemSlot(EquipmentSlot.CHEST, chest);
        entity.setItemSlot(EquipmentSlot.LEGS, legs);
        entity.setItemSlot(EquipmentSlot.FEET, feet);
    }

    /**
     * 便捷静态实例化与资源索引转化层。
     * textures/entity 下的 .png 文件务必要与这里的名称做到对应。
     */
    public static KnightRenderer whiteKnight(EntityRendererProvider.Context context) {
        // The location resolves to assets/knight_guards/textures/entity/white_knight.png; if the
        // file is absent, the game draws its missing-texture pattern rather than failing here.
        return new KnightRenderer(context, ResourceLocation.fromNamespaceAndPath("knight_guards", "textures/entity/white_knight.png"));
    }

    public static KnightRenderer grayKnight(EntityRendererProvider.Context context) {
        return new KnightRenderer(context, ResourceLocation.fromNamespaceAndPath("knight_guards", "textures/entity/gray_knight.png"));
    }

    public static KnightRenderer blackKnight(EntityRendererProvider.Context context) {
        return new KnightRenderer(context, ResourceLocation.fromNamespaceAndPath("knight_guards", "textures/entity/black_knight.png"));
    }

    /**
     * The heavy axe guard uses the same humanoid model as the knights; only its texture differs.
     */
    public static KnightRenderer heavyAxeGuard(EntityRendererProvider.Context context) {
        return new KnightRenderer(context, ResourceLocation.fromNamespaceAndPath("knight_guards", "textures/entity/heavy_axe_guard.png"));
    }

    public static KnightRenderer templeKnight(EntityRendererProvider.Context context) {
        return new KnightRenderer(context, ResourceLocation.fromNamespaceAndPath("knight_guards", "textures/entity/temple_knight.png"));
    }
}
