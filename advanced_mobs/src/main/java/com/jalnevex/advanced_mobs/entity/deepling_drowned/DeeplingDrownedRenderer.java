/*
 * Renders DeeplingDrowned as a Drowned, using the base Drowned model, an armor layer and the
 * Drowned outer layer. It takes its texture from the advanced_mobs namespace and scales the model
 * by 1.25 before the parent's scale step runs.
 */
package com.jalnevex.advanced_mobs.entity.deepling_drowned;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.DrownedModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.DrownedOuterLayer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class DeeplingDrownedRenderer extends HumanoidMobRenderer<DeeplingDrowned, DrownedModel<DeeplingDrowned>> {
    public DeeplingDrownedRenderer(EntityRendererProvider.Context context) {
        // The 0.5 is the shadow radius of the base model.
        super(context, new DrownedModel<>(context.m_174023_(ModelLayers.f_171136_)), 0.5F);
        // Armor is drawn with two extra Drowned models, each built from its own model layer.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new DrownedModel<>(context.m_174023_(ModelLayers.f_171137_)),
                new DrownedModel<>(context.m_174023_(ModelLayers.f_171138_)),
                context.m_266367_()));
        // The outer layer is added after the armor layer.
        this.m_115326_(new DrownedOuterLayer<>(this, context.m_174027_()));
    }

    @Override
    public ResourceLocation m_5478_(DeeplingDrowned drowned) {
        // A new ResourceLocation is built on every call. The path resolves under the advanced_mobs
        // assets, in the zombie texture folder.
        return new ResourceLocation("advanced_mobs", "textures/entity/zombie/deepling_drowned.png");
    }

    @Override
    protected void m_7546_(DeeplingDrowned drowned, PoseStack poseStack, float partialTickTime) {
        // Scaling before the parent call draws the whole model 25% larger on every axis.
        poseStack.m_85841_(1.25F, 1.25F, 1.25F);
        super.m_7546_(drowned, poseStack, partialTickTime);
    }
}
