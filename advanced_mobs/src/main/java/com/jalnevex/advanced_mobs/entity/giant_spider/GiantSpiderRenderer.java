/*
 * Renders Spider entities with a fixed advanced_mobs texture and a uniform 1.5 scale on top of the
 * parent spider renderer.
 */
package com.jalnevex.advanced_mobs.entity.giant_spider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Spider;

public class GiantSpiderRenderer extends SpiderRenderer<Spider> {
    public GiantSpiderRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Spider entity) {
        // A new ResourceLocation is built on each call, and every Spider passed in gets this same
        // texture.
        return new ResourceLocation("advanced_mobs", "textures/entity/spider/giant_spider.png");
    }

    @Override
    protected void m_7546_(Spider spider, PoseStack poseStack, float partialTickTime) {
        // The scale goes on the pose stack before the parent's m_7546_ runs. Using 1.5 on all
        // three axes keeps the proportions.
        poseStack.m_85841_(1.5F, 1.5F, 1.5F);
        super.m_7546_(spider, poseStack, partialTickTime);
    }
}
