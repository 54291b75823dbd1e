/*
 * An eye overlay for the brutal zombie with two textures, brutal_zombie_eyes.png for state 0 and
 * brutal_zombie_eyes_enraged.png for state 1, picked each frame from the entity's eye state.
 */
package com.jalnevex.advanced_mobs.client.renderer.layer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;

public class BrutalZombieEyesLayer<T extends LivingEntity, M extends EntityModel<T>> extends EntityEyesLayer<T, M> {

    public BrutalZombieEyesLayer(RenderLayerParent<T, M> parent) {
        super(
                parent,
                "textures/entity/zombie/brutal_zombie_eyes",
                2,  // Базовое состояние + ярость
                // Функция для определения состояния сущности
                entity -> {
                    // Entities that do not implement EntityEyeState always use state 0.
                    EntityEyeState eyeState = EntityEyeState.getIfImplements(entity);
                    return eyeState != null ? eyeState.getEyeState() : 0;
                },
                // Full brightness только в состоянии ярости
                state -> state > 0
        );
    }

    /**
     * Called from the base class constructor, before this class's own fields are set, so it must
     * not use any fields.
     */
    @Override
    protected String getStateSuffix(int state) {
        // Только два состояния: нормальное (0) и ярость (1)
        return state == 1 ? "enraged" : "";
    }

    /**
     * Has the same effect as the constructor; it lets a renderer add the layer with the generic
     * types inferred.
     */
    public static <T extends LivingEntity, M extends EntityModel<T>> BrutalZombieEyesLayer<T, M> create(
            RenderLayerParent<T, M> parent
    ) {
        return new BrutalZombieEyesLayer<>(parent);
    }
}
