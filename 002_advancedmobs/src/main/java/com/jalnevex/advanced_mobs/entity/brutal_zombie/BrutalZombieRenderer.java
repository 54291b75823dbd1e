/*
 * Draws the BrutalZombie with the vanilla zombie renderer, swapping in its own texture from the
 * advanced_mobs namespace and scaling it up by a fifth on every axis.
 */
package com.jalnevex.advanced_mobs.entity.brutal_zombie;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class BrutalZombieRenderer extends ZombieRenderer {

    public BrutalZombieRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Zombie entity) {
        return ResourceLocation.fromNamespaceAndPath("advanced_mobs", "textures/entity/zombie/brutal_zombie.png");
    }

    @Override
    protected void m_7546_(Zombie zombie, PoseStack poseStack, float partialTickTime) {
        // Brutal zombie: slightly larger than a regular zombie
        poseStack.m_85841_(1.2f, 1.2f, 1.2f);
        // The 1.2 scale is applied to the pose stack first, and the parent's step then runs on
        // that same stack.
        super.m_7546_(zombie, poseStack, partialTickTime);
    }
}
