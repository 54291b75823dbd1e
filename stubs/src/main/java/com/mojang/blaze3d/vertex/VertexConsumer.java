// Stand-in for Mojang's vertex consumer. The game feeds it vertices; the stand-in's models hand it
// the pose and colour they would draw with instead, which a recording buffer keeps.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    /** Stand-in: a model was drawn into this buffer with the pose and colour given. */
    void drawModel(PoseStack.Pose pose, float red, float green, float blue, float alpha);
}
