package com.jalnevex.advanced_mobs.client.renderer.layer;

import net.minecraft.world.entity.Entity;

/**
 * Entities implement this so the eye layers can pick a texture index and the brightness.
 */
public interface EntityEyeState {
    /**
     * Получить текущее состояние глаз сущности (0-N)
     */
    int getEyeState();

    /**
     * Получить настройку светимости глаз для данного состояния
     */
    default boolean useFullBrightness(int state) {
        // An override takes the place of the layer's own brightness function for this entity.
        return true; // По умолчанию всегда full brightness
    }

    /**
     * Проверка, реализует ли сущность этот интерфейс
     */
    static EntityEyeState getIfImplements(Entity entity) {
        // Returns null for other entities. Callers then fall back to state 0.
        return entity instanceof EntityEyeState ? (EntityEyeState)entity : null;
    }
}
