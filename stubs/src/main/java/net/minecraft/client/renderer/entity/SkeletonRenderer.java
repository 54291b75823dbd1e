// Stand-in for the game's skeleton renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

/**
 * Unlike the game's, adds no armour layer and no shaking while freezing.
 */
public class SkeletonRenderer extends HumanoidMobRenderer<AbstractSkeleton, SkeletonModel<AbstractSkeleton>> {
    private static final ResourceLocation SKELETON_LOCATION = new ResourceLocation("textures/entity/skeleton/skeleton.png");

    public SkeletonRenderer(EntityRendererProvider.Context context) {
        this(context, new ModelLayerLocation(new ResourceLocation("minecraft", "skeleton"), "main"));
    }

    protected SkeletonRenderer(EntityRendererProvider.Context context, ModelLayerLocation model) {
        super(context, new SkeletonModel<>(context.m_174023_(model)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        return SKELETON_LOCATION;
    }
}
