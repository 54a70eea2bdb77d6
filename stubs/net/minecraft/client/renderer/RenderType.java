// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A kind of draw ("eyes", "entity_cutout") and its texture. */
public record RenderType(String name, ResourceLocation texture) {
    /** Full-bright texture, whatever the light. */
    public static RenderType m_110488_(ResourceLocation texture) { return new RenderType("eyes", texture); }
    public static RenderType entityCutout(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }
}
