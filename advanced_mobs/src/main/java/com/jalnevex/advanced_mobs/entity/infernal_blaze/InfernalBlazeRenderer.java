/*
 * Draws the InfernalBlaze with its own texture, at 1.2 times the parent renderer's size.
 */
package com.jalnevex.advanced_mobs.entity.infernal_blaze;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.BlazeRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Blaze;

public class InfernalBlazeRenderer extends BlazeRenderer {
    
    public InfernalBlazeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
    
    /**
     * Returns the same texture path for every Blaze passed in, whatever its state.
     */
    @Override
    public ResourceLocation m_5478_(Blaze entity) {
        // Use the custom texture for infernal blaze
        return new ResourceLocation("advanced_mobs", "textures/entity/blaze/infernal_blaze.png");
    }
    
    protected void scale(Blaze blaze, PoseStack poseStack, float partialTickTime) {
        // Scale up by 20%
        poseStack.m_85841_(1.2F, 1.2F, 1.2F);
        super.m_7546_(blaze, poseStack, partialTickTime);
    }
    
    /**
     * Delegates to scale, which applies the 1.2 factor to the pose stack before calling the
     * parent's m_7546_, so the parent's own scaling stacks on top of it.
     */
    @Override
    protected void m_7546_(Blaze blaze, PoseStack poseStack, float partialTickTime) {
        scale(blaze, poseStack, partialTickTime);
    }
}
