/*
 * Draws this mod's enderman with the parent renderer and its own texture, stretching the pose to
 * 1.5 on x and z and squashing it to 0.85 on y.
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
        return new ResourceLocation("advanced_mobs", "textures/entity/enderman/brute_enderman.png");
    }

    protected void scale(EnderMan enderman, PoseStack poseStack, float partialTickTime) {
        // Unlike the zombie renderer's scale, this one does not call the parent's m_7546_.
        poseStack.m_85841_(1.5f, 0.85f, 1.5f);
    }

    @Override
    protected void m_7546_(EnderMan entity, PoseStack stack, float partialTickTime) {
        // Routes every m_7546_ call through scale, so only the pose change above runs.
        this.scale(entity, stack, partialTickTime);
    }
}
