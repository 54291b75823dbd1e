// Stand-in for the game's stray renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

/**
 * Unlike the game's, adds no clothing layer over the skeleton.
 */
public class StrayRenderer extends SkeletonRenderer {
    private static final ResourceLocation STRAY_SKELETON_LOCATION = new ResourceLocation("textures/entity/skeleton/stray.png");

    public StrayRenderer(EntityRendererProvider.Context context) {
        super(context, new ModelLayerLocation(new ResourceLocation("minecraft", "stray"), "main"));
    }

    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        return STRAY_SKELETON_LOCATION;
    }
}
