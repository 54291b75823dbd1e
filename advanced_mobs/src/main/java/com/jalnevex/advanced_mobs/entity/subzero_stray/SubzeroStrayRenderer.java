/*
 * Draws this mob with the stray renderer, using its own texture and an extra 1.2 scale on every
 * axis.
 */
package com.jalnevex.advanced_mobs.entity.subzero_stray;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.StrayRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

public class SubzeroStrayRenderer extends StrayRenderer {
    public SubzeroStrayRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        return new ResourceLocation("advanced_mobs", "textures/entity/skeleton/subzero_stray.png");
    }

    /**
     * Applies the 1.2 scale and then calls the superclass's scale step directly. Calling the
     * overriding method instead would loop back into this one.
     */
    protected void scale(AbstractSkeleton stray, PoseStack poseStack, float partialTickTime) {
        // Make the stray slightly larger than normal
        poseStack.m_85841_(1.2F, 1.2F, 1.2F);
        super.m_7546_(stray, poseStack, partialTickTime);
    }

    @Override
    protected void m_7546_(AbstractSkeleton entity, PoseStack stack, float partialTickTime) {
        scale(entity, stack, partialTickTime);
    }
}
