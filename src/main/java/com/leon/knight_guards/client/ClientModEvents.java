/*
 * Client-only handlers on the mod event bus bind each knight entity type to a KnightRenderer
 * factory with its own texture. They also give the five knight spawn eggs their tint colours.
 */
package com.leon.knight_guards.client;

import com.leon.knight_guards.ModEntities;
import com.leon.knight_guards.ModItems;
import com.leon.knight_guards.client.renderer.KnightRenderer;
import com.leon.knight_guards.item.KnightSpawnEggItem;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * ============================================================
 * [ClientModEvents] 渲染注册表映射层
 * ============================================================
 * 作用：Forge 客户端专属的事件处理器，
 * 手动注册自定义实体的渲染类。
 * ============================================================
 */
@Mod.EventBusSubscriber(modid = "knight_guards", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    
    /**
     * Forge fires this while renderers are being set up; each entity type gets one factory, and
     * each factory points at a different texture file.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // 在客户端将实体和对应皮肤渲染器绑定
        event.registerEntityRenderer(ModEntities.WHITE_KNIGHT.get(), KnightRenderer::whiteKnight);
        event.registerEntityRenderer(ModEntities.GRAY_KNIGHT.get(), KnightRenderer::grayKnight);
        event.registerEntityRenderer(ModEntities.BLACK_KNIGHT.get(), KnightRenderer::blackKnight);
        event.registerEntityRenderer(ModEntities.HEAVY_AXE_GUARD.get(), KnightRenderer::heavyAxeGuard);
        event.registerEntityRenderer(ModEntities.TEMPLE_KNIGHT.get(), KnightRenderer::templeKnight);
    }

    /**
     * Each spawn egg tints its two layers with the colours KnightSpawnEggItem.getColor gives.
     */
    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // The cast assumes every item listed after the lambda is a KnightSpawnEggItem; any other
        // item registered here would throw ClassCastException when it is tinted. tintIndex is
        // passed straight through, so getColor decides which colour each layer gets.
        event.register((stack, tintIndex) -> ((KnightSpawnEggItem) stack.getItem()).getColor(tintIndex),
            ModItems.WHITE_KNIGHT_EGG.get(), ModItems.GRAY_KNIGHT_EGG.get(), ModItems.BLACK_KNIGHT_EGG.get(),
            ModItems.HEAVY_AXE_GUARD_EGG.get(), ModItems.TEMPLE_KNIGHT_EGG.get());
    }
}
