/*
 * Draws the corrupted husk with a zombie model, a fixed mod texture and an armor layer. Every
 * frame it scales the model up by 1.3 on all axes before the parent's own scaling runs.
 */
package com.jalnevex.advanced_mobs.entity.corrupted_husk;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the corrupted husk with custom texture and size
 */
public class CorruptedHuskRenderer extends HumanoidMobRenderer<CorruptedHusk, ZombieModel<CorruptedHusk>> {
    public CorruptedHuskRenderer(EntityRendererProvider.Context context) {
        super(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171188_)), 0.5f);
        // The armor layer gets two humanoid models baked from separate layer locations, plus an
        // extra object taken from the context.
        this.m_115326_(new HumanoidArmorLayer<>(this, 
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171189_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171190_)), 
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(CorruptedHusk entity) {
        // Every instance uses the same texture under the advanced_mobs namespace.
        return new ResourceLocation("advanced_mobs", "textures/entity/zombie/corrupted_husk.png");
    }
    
    @Override
    protected void m_7546_(CorruptedHusk entity, PoseStack poseStack, float partialTickTime) {
        // Make the corrupted husk larger than a regular husk (about 1.3x size)
        poseStack.m_85841_(1.3F, 1.3F, 1.3F);
        // The 1.3 scale is applied first, so whatever the parent scales afterwards builds on the
        // larger pose.
        super.m_7546_(entity, poseStack, partialTickTime);
    }
}
