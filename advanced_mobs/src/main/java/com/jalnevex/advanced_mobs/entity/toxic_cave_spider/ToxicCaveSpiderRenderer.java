/*
 * Draws the spider with the base spider model, its own texture from the advanced_mobs namespace
 * and a uniform scale.
 */
package com.jalnevex.advanced_mobs.entity.toxic_cave_spider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.CaveSpider;

public class ToxicCaveSpiderRenderer extends SpiderRenderer<CaveSpider> {

    public ToxicCaveSpiderRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(CaveSpider entity) {
        // A new ResourceLocation is built on every call for whichever CaveSpider is passed in.
        return new ResourceLocation("advanced_mobs", "textures/entity/spider/toxic_cave_spider.png");
    }

    @Override
    protected void m_7546_(CaveSpider caveSpider, PoseStack poseStack, float partialTickTime) {
        // Escala la entidad a un 91% del tamaño de una araña normal
        float scale = 0.7F * 1.3F;
        // The same factor on all three axes keeps the model's proportions.
        poseStack.m_85841_(scale, scale, scale);
    }
}
