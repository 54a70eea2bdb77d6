// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** Registered layer definitions, baked on request. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();

    public void register(ModelLayerLocation loc, LayerDefinition def) { layers.put(loc, def); }

    public ModelPart m_171103_(ModelLayerLocation loc) {
        LayerDefinition def = layers.get(loc);
        if (def == null) throw new IllegalArgumentException("No model for layer " + loc);
        return def.bakeRoot();
    }
}
