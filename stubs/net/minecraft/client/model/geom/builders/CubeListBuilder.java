// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records the cubes of one part. */
public class CubeListBuilder {
    /**
     * Cubes here carry no mirror flag, unlike Minecraft's builder, which stores its mirror setting
     * in each cube.
     */
    public record Cube(int u, int v, float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {}
    private final List<Cube> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
    public CubeListBuilder m_171514_(int u, int v) { this.u = u; this.v = v; return this; }
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { return addBox(x, y, z, w, h, d, CubeDeformation.f_171458_); }
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation def) {
        cubes.add(new Cube(u, v, x, y, z, w, h, d, def));
        return this;
    }
    public List<Cube> cubes() { return Collections.unmodifiableList(cubes); }
}
