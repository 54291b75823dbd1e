/*
 * Draws the InfernalWitherSkeleton with its own texture, enlarged by 1.2 on every axis.
 */
package com.jalnevex.advanced_mobs.entity.infernal_wither_skeleton;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WitherSkeletonRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

public class InfernalWitherSkeletonRenderer extends WitherSkeletonRenderer {
    
    public InfernalWitherSkeletonRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
    
    /**
     * The same texture path is returned for any AbstractSkeleton passed in.
     */
    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        // Use the custom texture for infernal wither skeleton
        return new ResourceLocation("advanced_mobs", "textures/entity/skeleton/infernal_wither_skeleton.png");
    }
    
    /**
     * The 1.2 scale is applied before the parent's m_7546_, so the parent's own scaling multiplies
     * on top of it instead of replacing it.
     */
    @Override
    protected void m_7546_(AbstractSkeleton skeleton, PoseStack poseStack, float partialTickTime) {
        // Scale up by 20%
        poseStack.m_85841_(1.2F, 1.2F, 1.2F);
        super.m_7546_(skeleton, poseStack, partialTickTime);
    }
}
