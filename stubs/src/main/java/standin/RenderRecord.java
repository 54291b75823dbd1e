// Stand-in only: a buffer source that records what is drawn into it, each model draw with its
// render type, the pose's scale and the colour, for the launcher and the tests to read.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class RenderRecord implements MultiBufferSource {
    public record Draw(RenderType type, PoseStack.Pose pose, float red, float green, float blue, float alpha) {
    }

    private final List<Draw> draws = new ArrayList<>();

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        return (pose, red, green, blue, alpha) -> draws.add(new Draw(type, pose, red, green, blue, alpha));
    }

    public List<Draw> draws() {
        return Collections.unmodifiableList(draws);
    }
}
