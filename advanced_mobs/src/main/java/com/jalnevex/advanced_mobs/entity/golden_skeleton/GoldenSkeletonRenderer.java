/*
 * Renders skeletons with a fixed advanced_mobs texture at 1.2 scale. m_7546_ forwards to scale,
 * which applies the factor and then runs the parent's m_7546_.
 */
package com.jalnevex.advanced_mobs.entity.golden_skeleton;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

public class GoldenSkeletonRenderer extends SkeletonRenderer {
    public GoldenSkeletonRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        // Every AbstractSkeleton given to this renderer gets the same texture, built anew on each
        // call.
        return new ResourceLocation("advanced_mobs", "textures/entity/skeleton/golden_skeleton.png");
    }

    /**
     * This calls super.m_7546_ and not this.m_7546_, because the overriding method would send
     * control back into scale without end.
     */
    protected void scale(AbstractSkeleton entity, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(1.2F, 1.2F, 1.2F); // slightly bigger than normal
        super.m_7546_(entity, poseStack, partialTickTime);
    }

    @Override
    protected void m_7546_(AbstractSkeleton entity, PoseStack poseStack, float partialTickTime) {
        // All scaling goes through scale, so changing the factor there changes it for every
        // render.
        this.scale(entity, poseStack, partialTickTime);
    }
}
