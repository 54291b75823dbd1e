// Stand-in for the game's wither skeleton renderer, which draws the skeleton 1.2 times larger.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

public class WitherSkeletonRenderer extends SkeletonRenderer {
    private static final ResourceLocation WITHER_SKELETON_LOCATION = new ResourceLocation("textures/entity/skeleton/wither_skeleton.png");

    public WitherSkeletonRenderer(EntityRendererProvider.Context context) {
        // Passes only the main layer; the game's renderer also passes the inner and outer armour
        // layers.
        super(context, new ModelLayerLocation(new ResourceLocation("minecraft", "wither_skeleton"), "main"));
    }

    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        return WITHER_SKELETON_LOCATION;
    }

    @Override
    protected void m_7546_(AbstractSkeleton entity, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(1.2F, 1.2F, 1.2F);
    }
}
