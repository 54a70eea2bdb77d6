package com.fenrebex.client;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

/** Petites primitives géométriques pour construire les modèles par-boss / les PNJ. */
final class ModelUtil {
    private ModelUtil() {}

    // coordonnées UV du bloc de texture d'émission
    static final int GLOW_U = 88, GLOW_V = 104;

    /** Cube rigide lié à une articulation, pose par défaut. */
    static PartDefinition block(PartDefinition parent, String name, int u, int v,
                                float x, float y, float z, float w, float h, float d) {
        // With a zero pose, the cube coordinates are relative to the parent part's pivot.
        return parent.m_171599_(name,
                CubeListBuilder.m_171558_().m_171514_(u, v).m_171481_(x, y, z, w, h, d), PartPose.f_171404_);
    }

    /** Cube rigide articulé : pivot (px,py,pz) + rotation (rx,ry,rz) en radians. */
    static PartDefinition rot(PartDefinition parent, String name, int u, int v,
                              float x, float y, float z, float w, float h, float d,
                              float px, float py, float pz, float rx, float ry, float rz) {
        // The cube offset is relative to the pivot (px,py,pz). Rotation turns the cube about that
        // pivot.
        return parent.m_171599_(name,
                CubeListBuilder.m_171558_().m_171514_(u, v).m_171481_(x, y, z, w, h, d),
                PartPose.m_171423_(px, py, pz, rx, ry, rz));
    }

    /** Pointe/corne : cube centré en x/z, dressé vers le haut depuis le pivot, puis pivoté. */
    static PartDefinition spike(PartDefinition parent, String name, int u, int v,
                                float w, float h, float d, float px, float py, float pz,
                                float rx, float ry, float rz) {
        // The cube spans y from −h to 0, so its base sits on the pivot and it rises upward
        // (negative y). The rotation then tilts it about that base.
        return parent.m_171599_(name,
                CubeListBuilder.m_171558_().m_171514_(u, v).m_171481_(-w / 2f, -h, -d / 2f, w, h, d),
                PartPose.m_171423_(px, py, pz, rx, ry, rz));
    }
}
