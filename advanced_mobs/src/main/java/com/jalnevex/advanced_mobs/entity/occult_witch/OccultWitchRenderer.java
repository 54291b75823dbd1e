/*
 * Draws the occult witch with the vanilla witch model, but with this mod's own texture and a
 * uniformly enlarged body.
 */
package com.jalnevex.advanced_mobs.entity.occult_witch;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WitchRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Witch;

public class OccultWitchRenderer extends WitchRenderer {
    public OccultWitchRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Witch entity) {
        // The path resolves in the advanced_mobs resource namespace.
        return new ResourceLocation("advanced_mobs",
                "textures/entity/witch/occult_witch.png");
    }

    @Override
    protected void m_7546_(Witch witch, PoseStack poseStack, float partialTickTime) {
        // Make the witch slightly bigger than default
        poseStack.m_85841_(1.15F, 1.15F, 1.15F);
        // Scaling first compounds with any scaling the witch renderer applies, giving 1.15 times
        // its usual size.
        super.m_7546_(witch, poseStack, partialTickTime);
    }
}
