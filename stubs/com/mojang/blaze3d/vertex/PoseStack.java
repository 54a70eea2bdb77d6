// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package com.mojang.blaze3d.vertex;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;

/** Stack of poses: an x/y affine matrix plus a z offset and z scale. */
public class PoseStack {
    private static final class Pose {
        final AffineTransform m; float z, zScale;
        Pose(AffineTransform m, float z, float zs) { this.m = m; this.z = z; zScale = zs; }
    }
    private final ArrayDeque<Pose> stack = new ArrayDeque<>();
    public PoseStack() { stack.push(new Pose(new AffineTransform(), 0, 1)); }

    public void m_85836_() { Pose p = stack.peek(); stack.push(new Pose(new AffineTransform(p.m), p.z, p.zScale)); }
    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("PoseStack pop without push");
        stack.pop();
    }
    public void m_252880_(float x, float y, float z) { Pose p = stack.peek(); p.m.translate(x, y); p.z += z * p.zScale; }
    public void m_85841_(float x, float y, float z) { Pose p = stack.peek(); p.m.scale(x, y); p.zScale *= z; }

    /** Copy of the current x/y matrix. */
    public AffineTransform matrix() { return new AffineTransform(stack.peek().m); }
    public float z() { return stack.peek().z; }
    public float zScale() { return stack.peek().zScale; }
}
