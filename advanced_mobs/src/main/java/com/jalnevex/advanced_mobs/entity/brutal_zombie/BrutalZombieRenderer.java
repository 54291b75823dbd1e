/*
 * Draws this mod's zombie with the parent zombie renderer, a fixed texture from the advanced_mobs
 * namespace, an extra layer from BrutalZombieEyesLayer.create, and a scale of 1.2 on every axis.
 */
package com.jalnevex.advanced_mobs.entity.brutal_zombie;

import com.jalnevex.advanced_mobs.client.renderer.layer.BrutalZombieEyesLayer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class BrutalZombieRenderer extends ZombieRenderer {
    public BrutalZombieRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Added once here, after super has built the renderer.
        this.m_115326_(BrutalZombieEyesLayer.create(this));
    }

    @Override
    public ResourceLocation m_5478_(Zombie entity) {
        return new ResourceLocation("advanced_mobs", "textures/entity/zombie/brutal_zombie.png");
    }

    /**
     * Scales by 1.2 first and then runs the parent's m_7546_, so whatever that does happens inside
     * the enlarged pose.
     */
    protected void scale(Zombie zombie, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(1.2f, 1.2f, 1.2f);
        super.m_7546_(zombie, poseStack, partialTickTime);
    }

    @Override
    protected void m_7546_(Zombie entity, PoseStack stack, float partialTickTime) {
        // Safe from recursion because scale calls super.m_7546_, not this override.
        this.scale(entity, stack, partialTickTime);
    }
}
