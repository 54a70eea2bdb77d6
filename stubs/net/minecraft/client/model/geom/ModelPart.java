// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import net.minecraft.client.model.geom.builders.CubeListBuilder;

/** A baked part: pivot, rotation, cubes and named children. Draws nothing itself. */
public final class ModelPart {
    public float x, y, z;
    public float f_104203_, f_104204_, f_104205_;
    public boolean visible = true;
    public final List<CubeListBuilder.Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<CubeListBuilder.Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart m_171324_(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }
    public boolean m_233562_(String name) { return children.containsKey(name); }
    public Map<String, ModelPart> children() { return Collections.unmodifiableMap(children); }

    /** Walks the children under this part's pivot (in 1/16 block units). */
    public void m_104306_(PoseStack pose, VertexConsumer out, int light, int overlay, float r, float g, float b, float a) {
        if (!visible) return;
        pose.m_85836_();
        pose.m_252880_(x / 16f, y / 16f, z / 16f);
        for (ModelPart c : children.values()) c.m_104306_(pose, out, light, overlay, r, g, b, a);
        pose.m_85849_();
    }
}
