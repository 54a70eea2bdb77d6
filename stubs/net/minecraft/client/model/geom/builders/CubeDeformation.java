// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.model.geom.builders;

/** How far a cube is grown on each side. */
public class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0f);
    public final float grow;
    public CubeDeformation(float grow) { this.grow = grow; }
    public CubeDeformation extend(float more) { return new CubeDeformation(grow + more); }
}
