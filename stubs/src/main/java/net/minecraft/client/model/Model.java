// Stand-in for the game's model. Drawing hands the pose and colour to the buffer; no geometry here.
package net.minecraft.client.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
    protected final Function<ResourceLocation, RenderType> f_103106_;

    public Model(Function<ResourceLocation, RenderType> renderType) {
        this.f_103106_ = renderType;
    }

    public final RenderType m_103119_(ResourceLocation location) {
        return f_103106_.apply(location);
    }

    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Hands only pose and colour to the buffer; light and overlay are ignored, and no vertices
        // are written.
        buffer.drawModel(poseStack.m_85850_(), red, green, blue, alpha);
    }
}
