// Stand-in for the game's enderman eyes layer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class EnderEyesLayer<T extends LivingEntity> extends EyesLayer<T, EndermanModel<T>> {
    private static final RenderType ENDERMAN_EYES = RenderType.m_110488_(new ResourceLocation("textures/entity/enderman/enderman_eyes.png"));

    public EnderEyesLayer(RenderLayerParent<T, EndermanModel<T>> renderer) {
        super(renderer);
    }

    @Override
    public RenderType m_5708_() {
        return ENDERMAN_EYES;
    }
}
