/*
 * Draws the BruteEnderman with the vanilla enderman renderer, using its own texture and a pose
 * scale of 1.5 on x and z and 0.85 in height.
 */
package com.jalnevex.advanced_mobs.entity.brute_enderman;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.EnderMan;

public class BruteEndermanRenderer extends EndermanRenderer {

    public BruteEndermanRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(EnderMan entity) {
        // Every instance gets the same texture, whatever its rage state.
        return ResourceLocation.fromNamespaceAndPath("advanced_mobs", "textures/entity/enderman/brute_enderman.png");
    }

    @Override
    protected void m_7546_(EnderMan enderman, PoseStack poseStack, float partialTickTime) {
        // Brute enderman: wider and a bit shorter, but still taller than a zombie
        poseStack.m_85841_(1.5f, 0.85f, 1.5f);
    }
}
