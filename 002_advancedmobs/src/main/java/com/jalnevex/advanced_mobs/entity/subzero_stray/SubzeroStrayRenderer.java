package com.jalnevex.advanced_mobs.entity.subzero_stray;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.StrayRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.AbstractSkeleton;

/**
 * Draws the mob 1.2 times larger, with its own texture.
 */
public class SubzeroStrayRenderer extends StrayRenderer {
    public SubzeroStrayRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    // Utiliser directement le type AbstractSkeleton qui est déjà connu du parent
    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        // This resolves to assets/advanced_mobs/textures/entity/skeleton/subzero_stray.png, and
        // the file must exist at that path.
        return ResourceLocation.fromNamespaceAndPath("advanced_mobs","textures/entity/skeleton/subzero_stray.png");
    }

    /**
     * This is not an override. It is reached only through m_7546_ below, which casts to
     * AbstractSkeleton and would throw for any other entity type.
     */
    protected void scale(AbstractSkeleton stray, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(1.2F, 1.2F, 1.2F);
        // This calls super.m_7546_ rather than the override, which would recurse. The parent's
        // scaling then stacks on the 1.2.
        super.m_7546_(stray, poseStack, partialTickTime);
    }

    // Méthode pour gérer l'échelle
    @Override
    protected void m_7546_(LivingEntity entity, PoseStack stack, float partialTickTime) {
        // Caster à AbstractSkeleton car on sait que c'est le type d'entité qu'on rend
        scale((AbstractSkeleton) entity, stack, partialTickTime);
    }
}
