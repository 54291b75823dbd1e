// Stand-in for the game's witch renderer, which draws the witch at 0.9375.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.WitchModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Witch;

/**
 * Unlike the game's, adds no held-item layer.
 */
public class WitchRenderer extends MobRenderer<Witch, WitchModel<Witch>> {
    private static final ResourceLocation WITCH_LOCATION = new ResourceLocation("textures/entity/witch.png");

    public WitchRenderer(EntityRendererProvider.Context context) {
        super(context, new WitchModel<>(context.m_174023_(new ModelLayerLocation(new ResourceLocation("minecraft", "witch"), "main"))), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Witch entity) {
        return WITCH_LOCATION;
    }

    @Override
    protected void m_7546_(Witch entity, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F);
    }
}
