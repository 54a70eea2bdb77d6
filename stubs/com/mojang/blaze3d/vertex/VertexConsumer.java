// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package com.mojang.blaze3d.vertex;

/** Receives nothing here: models draw no vertices. */
public interface VertexConsumer {
    VertexConsumer NONE = new VertexConsumer() {};
}
