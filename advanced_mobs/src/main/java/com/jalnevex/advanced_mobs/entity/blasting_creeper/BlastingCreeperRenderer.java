package com.jalnevex.advanced_mobs.entity.blasting_creeper;

import com.jalnevex.advanced_mobs.AdvancedMobs;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.monster.Creeper;

public class BlastingCreeperRenderer extends CreeperRenderer {

    public BlastingCreeperRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Creeper entity) {
        // The resource location resolves under the advanced_mobs namespace, so the texture must
        // sit at that path in the mod's assets.
        return new ResourceLocation(AdvancedMobs.MODID, "textures/entity/creeper/blasting_creeper.png");
    }

    @Override
    protected void m_7546_(Creeper creeper, PoseStack poseStack, float partialTickTime) {
        // The parent's swelling before the explosion comes first. The pulse below multiplies onto
        // this scale, so at pulseAmount 0.05 the total size is about 1.15 × 1.05 ≈ 1.21.
        super.m_7546_(creeper, poseStack, partialTickTime);
        float scale = 1.15F; // Slightly larger than normal creeper
        poseStack.m_85841_(scale, scale, scale);

        // Add extra effects during blasting state
        if (creeper instanceof BlastingCreeper blastingCreeper && blastingCreeper.isBlasting()) {
            // Subtle pulsing animation when preparing to blast
            float pulseAmount = 0.05F * Mth.m_14031_(blastingCreeper.f_19797_ * 0.3F);
            // isBlasting reads synced data, which is why this client-side check sees the server's
            // blast state.
            poseStack.m_85841_(1.0F + pulseAmount, 1.0F + pulseAmount, 1.0F + pulseAmount);
        }
    }
}
