// Stand-in for the game's blaze renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.BlazeModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Blaze;

/**
 * Unlike the game's, this stub does not force full block light.
 */
public class BlazeRenderer extends MobRenderer<Blaze, BlazeModel<Blaze>> {
    private static final ResourceLocation BLAZE_LOCATION = new ResourceLocation("textures/entity/blaze.png");

    public BlazeRenderer(EntityRendererProvider.Context context) {
        super(context, new BlazeModel<>(context.m_174023_(new ModelLayerLocation(new ResourceLocation("minecraft", "blaze"), "main"))), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Blaze entity) {
        return BLAZE_LOCATION;
    }
}
