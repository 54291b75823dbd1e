// Stand-in for the game's enderman renderer, with its eyes layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.layers.EnderEyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.EnderMan;

/**
 * Unlike the game's, no carried-block layer and no shaking when angry.
 */
public class EndermanRenderer extends MobRenderer<EnderMan, EndermanModel<EnderMan>> {
    private static final ResourceLocation ENDERMAN_LOCATION = new ResourceLocation("textures/entity/enderman/enderman.png");

    public EndermanRenderer(EntityRendererProvider.Context context) {
        super(context, new EndermanModel<>(context.m_174023_(ModelLayers.f_171142_)), 0.5F);
        this.m_115326_(new EnderEyesLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(EnderMan entity) {
        return ENDERMAN_LOCATION;
    }
}
