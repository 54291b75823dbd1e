/*
 * An eye overlay for the elder brute enderman with four textures: the base one and
 * elder_brute_enderman_eyes_phase1 to phase3. The base layer clamps the reported state into 0 to
 * 3, so a state of 5 draws phase3.
 */
package com.jalnevex.advanced_mobs.client.renderer.layer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;

public class ElderBruteEndermanEyesLayer<T extends LivingEntity, M extends EntityModel<T>> extends EntityEyesLayer<T, M> {

    public ElderBruteEndermanEyesLayer(RenderLayerParent<T, M> parent) {
        super(
                parent,
                "textures/entity/enderman/elder_brute_enderman_eyes",
                4,  // Базовое + 3 фазы
                // Функция для определения состояния сущности (фаза босса)
                entity -> {
                    // A missing EntityEyeState gives state 0, the base texture.
                    EntityEyeState eyeState = EntityEyeState.getIfImplements(entity);
                    return eyeState != null ? eyeState.getEyeState() : 0;
                },
                // Все состояния в full brightness
                state -> true
        );
    }

    /**
     * Runs in the super constructor for i = 1, 2 and 3 only, and must not use fields; for example,
     * state 2 gives the path suffix "_phase2".
     */
    @Override
    protected String getStateSuffix(int state) {
        // Для фаз босса используем суффиксы с номером фазы
        return state > 0 ? "phase" + state : "";
    }

    /**
     * A generic factory so that renderers can register the layer without writing out the type
     * arguments.
     */
    public static <T extends LivingEntity, M extends EntityModel<T>> ElderBruteEndermanEyesLayer<T, M> create(
            RenderLayerParent<T, M> parent
    ) {
        return new ElderBruteEndermanEyesLayer<>(parent);
    }
}
