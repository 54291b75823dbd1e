/*
 * Draws the vicious phantom with the vanilla phantom model at 1.2 times size, with an eyes layer
 * and a charge layer on top. While the synched charging flag is set, the texture switches and the
 * body pulses in size. The charge layer also draws a scrolling, tinted overlay with a second
 * model.
 */
package com.jalnevex.advanced_mobs.entity.vicious_phantom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PhantomModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.PhantomEyesLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class ViciousPhantomRenderer extends MobRenderer<ViciousPhantom, PhantomModel<ViciousPhantom>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("advanced_mobs", "textures/entity/phantom/vicious_phantom.png");
    private static final ResourceLocation CHARGING_TEXTURE = new ResourceLocation("advanced_mobs", "textures/entity/phantom/vicious_phantom_charging.png");

    public ViciousPhantomRenderer(EntityRendererProvider.Context context) {
        // 0.75 is the shadow radius. Layers are drawn in the order added: eyes first, then the
        // charge overlay.
        super(context, new PhantomModel<>(context.m_174023_(ModelLayers.f_171204_)), 0.75F);
        this.m_115326_(new PhantomEyesLayer<>(this));
        this.m_115326_(new ViciousPhantomChargeLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(ViciousPhantom entity) {
        // 根据蓄力状态选择不同的纹理
        return entity.isCharging() ? CHARGING_TEXTURE : TEXTURE;
    }

    @Override
    public void m_7392_(ViciousPhantom entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Both scales multiply, so a pulse value of 1.05 gives 1.2 × 1.05 = 1.26. m_85836_ and
        // m_85849_ bracket them, which limits the scaling to this render.
        float defaultScale = 1.2F;
        poseStack.m_85841_(defaultScale, defaultScale, defaultScale);
        if (entity.isCharging()) {
            // The pulse follows the tick count plus partialTicks, so it changes smoothly between
            // ticks.
            float pulseScale = 1.0F + 0.1F * Mth.m_14031_((entity.f_19797_ + partialTicks) * 0.5F);
            poseStack.m_85841_(pulseScale, pulseScale, pulseScale);
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }

    private static class ViciousPhantomChargeLayer extends RenderLayer<ViciousPhantom, PhantomModel<ViciousPhantom>> {
        private static final ResourceLocation CHARGE_TEXTURE = new ResourceLocation("advanced_mobs", "textures/entity/phantom/vicious_phantom_charge_overlay.png");
        private final PhantomModel<ViciousPhantom> model;

        public ViciousPhantomChargeLayer(ViciousPhantomRenderer renderer) {
            super(renderer);
            // The overlay has its own PhantomModel baked from the same layer, so posing it does
            // not disturb the renderer's main model.
            this.model = new PhantomModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171204_));
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, ViciousPhantom entity,
                            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                            float netHeadYaw, float headPitch) {
            if (!entity.isCharging()) return;
            // Copies the parent model's properties and reruns the animation setup with the same
            // arguments, so the overlay lines up with the body.
            this.m_117386_().m_102624_(this.model);
            this.model.m_6839_(entity, limbSwing, limbSwingAmount, partialTicks);
            this.model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            float alpha = 0.5F;
            // Both texture offsets grow by 0.01 per tick, for example 2.0 at tick 200.
            VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110436_(CHARGE_TEXTURE,
                    (entity.f_19797_ + partialTicks) * 0.01F, (entity.f_19797_ + partialTicks) * 0.01F));
            // Passes the constant 15728640 in place of packedLight, so the overlay ignores the
            // light handed in. It is tinted 0.8, 0.6, 1.0 at half alpha.
            this.model.m_7695_(poseStack, vertexConsumer, 15728640, OverlayTexture.f_118083_,
                    0.8F, 0.6F, 1.0F, alpha);
        }
    }
}
