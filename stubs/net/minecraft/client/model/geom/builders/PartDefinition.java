// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.model.geom.builders;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/** A part of a mesh: its cubes, its pose and its named children. */
public class PartDefinition {
    public final List<CubeListBuilder.Cube> cubes;
    public final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    public PartDefinition(List<CubeListBuilder.Cube> cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition p = new PartDefinition(cubes.cubes(), pose);
        children.put(name, p);
        return p;
    }
    public PartDefinition m_171597_(String name) {
        PartDefinition p = children.get(name);
        if (p == null) throw new NoSuchElementException("No part named " + name);
        return p;
    }
    public Map<String, PartDefinition> children() { return Collections.unmodifiableMap(children); }

    public ModelPart bake(int texWidth, int texHeight) {
        Map<String, ModelPart> kids = new LinkedHashMap<>();
        children.forEach((n, c) -> kids.put(n, c.bake(texWidth, texHeight)));
        // Cubes are kept as recorded and the texture size is only passed down; Minecraft bakes
        // each cube's UVs with it.
        ModelPart part = new ModelPart(cubes, kids);
        part.x = pose.x(); part.y = pose.y(); part.z = pose.z();
        part.f_104203_ = pose.xRot(); part.f_104204_ = pose.yRot(); part.f_104205_ = pose.zRot();
        return part;
    }
}
