/*
 * Renders the elder boss as a scaled enderman whose texture follows its phase, read through
 * getCurrentPhase so the client uses the synced phase entry. The constructor swaps the parent's
 * eye layer for the custom eyes layer, and m_7546_ routes through scale to stretch the model
 * before the parent's own scaling.
 */
package com.jalnevex.advanced_mobs.entity.boss;

import com.jalnevex.advanced_mobs.client.renderer.layer.ElderBruteEndermanEyesLayer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.EnderEyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.EnderMan;

public class ElderBruteEndermanRenderer extends EndermanRenderer {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("advanced_mobs", "textures/entity/enderman/elder_brute_enderman.png");
    private static final ResourceLocation TEXTURE_PHASE2 =
            new ResourceLocation("advanced_mobs", "textures/entity/enderman/elder_brute_enderman_phase2.png");
    private static final ResourceLocation TEXTURE_PHASE3 =
            new ResourceLocation("advanced_mobs", "textures/entity/enderman/elder_brute_enderman_phase3.png");

    /**
     * Each EnderEyesLayer from the parent constructor is removed before the custom layer is added,
     * so the new layer is never caught by that filter.
     */
    public ElderBruteEndermanRenderer(EntityRendererProvider.Context context) {
        super(context);
        // İlk bakışta layers listesinden varsayılan olan EnderEyesLayer'ı kaldır
        this.f_115291_.removeIf(layer -> layer instanceof EnderEyesLayer);

        // Özel gözler layer'ını ekle
        this.m_115326_(ElderBruteEndermanEyesLayer.create(this));
    }

    @Override
    public ResourceLocation m_5478_(EnderMan entity) {
        // Any other EnderMan, and phase 1 or any value other than 2 or 3, gets the base texture.
        if (entity instanceof ElderBruteEnderman elderBrute) {
            int phase = elderBrute.getCurrentPhase();

            return switch (phase) {
                case 2 -> TEXTURE_PHASE2;
                case 3 -> TEXTURE_PHASE3;
                default -> TEXTURE;
            };
        }
        return TEXTURE;
    }

    /**
     * Multiplies the pose by 2.0 on X, 1.2 on Y and 1.5 on Z, then applies the parent's scaling on
     * top; it is reached only through m_7546_ below.
     */
    protected void scale(EnderMan enderman, PoseStack poseStack, float partialTickTime) {
        // Enderman boyutunu büyütüyoruz
        poseStack.m_85841_(2.0F, 1.2F, 1.5F);
        // Calls the parent's m_7546_ directly, since the overridden one would recurse back into
        // scale.
        super.m_7546_(enderman, poseStack, partialTickTime);
    }

    @Override
    protected void m_7546_(EnderMan enderman, PoseStack poseStack, float partialTickTime) {
        scale(enderman, poseStack, partialTickTime);
    }
}
