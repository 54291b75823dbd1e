// Stand-in for Mojang's pose stack: here a stack of scales, the only transform the mod applies.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.add(new Pose(1.0F, 1.0F, 1.0F));
    }

    public void m_85841_(float x, float y, float z) {
        Pose last = poseStack.getLast();
        poseStack.removeLast();
        poseStack.addLast(new Pose(last.scaleX * x, last.scaleY * y, last.scaleZ * z));
    }

    public void m_85836_() {
        poseStack.addLast(poseStack.getLast());
    }

    public void m_85849_() {
        poseStack.removeLast();
    }

    public Pose m_85850_() {
        return poseStack.getLast();
    }

    public record Pose(float scaleX, float scaleY, float scaleZ) {
    }
}
