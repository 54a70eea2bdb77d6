/*
 * Defines and serves the boss armour models for the client. Each boss type has its own outer
 * layer, a humanoid mesh inflated by 1.0 with extra spikes and blocks on head and body, while one
 * inner layer inflated by 0.5 is shared by all types. ClientSetup registers these definitions
 * under the keys from outer and inner. get then builds the model matching a slot and keeps it in
 * CACHE until clearCache empties it.
 */
package com.fenrebex.client;

import com.fenrebex.BossType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Modèles d'armure dédiés et séparés :
 *  - inner  : jambes + bottes (HumanoidModel), commun à tous les boss.
 *  - outer  : armure lourde à pièces rigides, repensée PAR BOSS.
 */
public final class ArmorModels {
    private ArmorModels() {}

    public static ModelLayerLocation outer(BossType t) {
        // The key is fenrebex:<id>_armor with layer name outer, one per boss type, so two types
        // sharing an id would collide.
        return new ModelLayerLocation(new ResourceLocation("fenrebex", t.id + "_armor"), "outer");
    }
    public static ModelLayerLocation inner() {
        // One key for every type, so all bosses share a single leg model.
        return new ModelLayerLocation(new ResourceLocation("fenrebex", "armor_inner"), "inner");
    }

    /** Couche jambes+bottes. */
    public static LayerDefinition createInner() {
        // Inflation 0.5 is under the 1.0 used by createOuter, which keeps this shell inside the
        // outer one wherever both cover a part.
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(0.5f), 0.0f);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * Keyed by layer location rather than by boss, so LEGS requests from every type land on the
     * same inner entry.
     */
    private static final Map<ModelLayerLocation, HumanoidModel<?>> CACHE = new HashMap<>();

    public static HumanoidModel<?> get(BossType t, EquipmentSlot slot) {
        // Only LEGS takes the inner layer; every other slot, feet included, takes the type's outer
        // layer.
        ModelLayerLocation loc = (slot == EquipmentSlot.LEGS) ? inner() : outer(t);
        // The model is built from the client's model set on the first request for a key, then
        // reused. This needs the layers registered and the client running.
        return CACHE.computeIfAbsent(loc, l -> new HumanoidModel<>(
                Minecraft.m_91087_().m_167973_().m_171103_(l)));
    }
    /**
     * ClientSetup calls this before registering renderers, so the next get builds fresh models.
     */
    public static void clearCache() { CACHE.clear(); }

    private static final float PI = 3.14159265f;

    /** Pièces lourdes extérieures, repensées par boss. */
    public static LayerDefinition createOuter(BossType t) {
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(1.0f), 0.0f);
        // Added pieces hang off head and body, so they follow those parts when the model moves.
        PartDefinition root = mesh.m_171576_();
        PartDefinition head  = root.m_171597_("head");
        PartDefinition body  = root.m_171597_("body");
        root.m_171597_("right_arm");
        root.m_171597_("left_arm");

        // The switch has no default, so a type without a case keeps only the inflated humanoid
        // shell.
        switch (t) {
            case GLACIUS -> {
                // cornes-stalactites de glace + épaulettes aiguës
                ModelUtil.spike(head, "c1", 32, 0, 2, 7, 2,  0, -9, 0, 0,0,0);
                // spike centres its cube on x and z and raises it from the pivot. For example, c1
                // is 2 by 7 at pivot (0,-9,0), so it spans x -1..1 and y -16..-9. c2 and c3 lean
                // outward by 0.3 rad.
                ModelUtil.spike(head, "c2", 32, 0, 2, 5, 2, -3, -9, 0, 0,0,-0.3f);
                ModelUtil.spike(head, "c3", 32, 0, 2, 5, 2,  3, -9, 0, 0,0, 0.3f);
                ModelUtil.spike(head, "c4", 32, 0, 2, 4, 2,  0, -9, 3, .4f,0,0);
                ModelUtil.spike(body, "shardR", 32, 0, 3, 8, 3, -6, -1, 0, 0,0,-0.6f);
                ModelUtil.spike(body, "shardL", 32, 0, 3, 8, 3,  6, -1, 0, 0,0, 0.6f);
            }
            case SYLVAROK -> {
                // couronne de feuilles, ramures, mousse aux épaules
                ModelUtil.block(head, "leaves", 32, 0, -5.5f,-10.5f,-5.5f, 11,2,11);
                ModelUtil.spike(head, "antlerR", 32, 0, 1, 8,1, -2,-10,0, 0,0,-0.6f);
                ModelUtil.spike(head, "antlerL", 32, 0, 1, 8,1,  2,-10,0, 0,0, 0.6f);
                ModelUtil.block(body, "mossR", 32, 0, -8, -2.5f,-3, 5,3,6);
                ModelUtil.block(body, "mossL", 32, 0,  3, -2.5f,-3, 5,3,6);
            }
            case SABLOR -> {
                // nemes + pans latéraux et dorsal, barbe, col haut égyptien
                ModelUtil.block(head, "nemes", 32, 0, -5.5f,-9.5f,-5.5f, 11,2,11);
                // Flaps are 1 thick at x 4.5 and -5.5, flush with the outer edges of the 11-wide
                // nemes spanning -5.5..5.5.
                ModelUtil.block(head, "flapL", 32, 0,  4.5f,-8,-3, 1,10,7);
                ModelUtil.block(head, "flapR", 32, 0, -5.5f,-8,-3, 1,10,7);
                ModelUtil.block(head, "flapB", 32, 0, -4,-8, 4.5f, 8,11,1);
                ModelUtil.block(head, "beard", 32, 0, -1,0,-5.5f, 2,5,1);
                ModelUtil.block(body, "collar", 32, 0, -5.5f,-0.5f,-3.5f, 11,3,7);
            }
            case MAGMOR -> {
                // cornes recourbées, pointes d'épaules, flammes dorsales
                ModelUtil.spike(head, "hornR", 32, 0, 3, 8,3, -4,-8,0, 0,0,-1.0f);
                ModelUtil.spike(head, "hornL", 32, 0, 3, 8,3,  4,-8,0, 0,0, 1.0f);
                ModelUtil.spike(body, "spikeR", 32, 0, 3,7,3, -6,-1,0, 0,0,-0.9f);
                ModelUtil.spike(body, "spikeL", 32, 0, 3,7,3,  6,-1,0, 0,0, 0.9f);
                ModelUtil.spike(body, "flame1", 32, 0, 3,9,3, -3, 2,2.5f, .7f,0,0);
                ModelUtil.spike(body, "flame2", 32, 0, 3,11,3, 3,2,2.5f, .7f,0,0);
            }
            case NECROSYL -> {
                // couronne de pointes, plastrons aux épaules, cape dorsale
                for (int i = 0; i < 5; i++) {
                    // Spikes sit at x -3, -1.5, 0, 1.5 and 3. Only the middle one, i == 2, is 5
                    // tall; the others are 3.
                    ModelUtil.spike(head, "crown" + i, 32, 0, 1, i==2?5:3, 1, -3+i*1.5f, -9, 0,0,0,0);
                }
                ModelUtil.block(head, "band", 32, 0, -4.5f,-9.5f,-4.5f, 9,2,9);
                ModelUtil.block(body, "padR", 32, 0, -9, -3,-3, 5,5,5);
                ModelUtil.block(body, "padL", 32, 0,  4, -3,-3, 5,5,5);
                // cape en bande dorsale
                ModelUtil.block(body, "cape", 32, 0, -5, 0, 2.5f, 10,16,1);
            }
            case TEMPESTOR -> {
                // éclairs au-dessus de la tête, rembourrages de nuage, tiges d'épaules
                ModelUtil.block(head, "bolt1", 32, 0, -1,-11,-1, 2,3,2);
                ModelUtil.block(head, "bolt2", 32, 0,  1,-13,-1, 2,3,2);
                ModelUtil.block(head, "bolt3", 32, 0, -1,-15,-1, 2,3,2);
                ModelUtil.block(body, "cloudR", 32, 0, -10,-3.5f,-4, 6,3,8);
                ModelUtil.block(body, "cloudL", 32, 0,  4,-3.5f,-4, 6,3,8);
                ModelUtil.spike(body, "rodR", 32, 0, 1,9,1, -8,-3,0, 0,0,0);
                ModelUtil.spike(body, "rodL", 32, 0, 1,9,1,  8,-3,0, 0,0,0);
            }
            case ENDRAK -> {
                // cornes inclinées vers l'arrière, ailes repliées sur le dos
                ModelUtil.spike(head, "hornR", 32, 0, 2,8,2, -3,-8,2, -0.9f,0,-0.3f);
                ModelUtil.spike(head, "hornL", 32, 0, 2,8,2,  3,-8,2, -0.9f,0, 0.3f);
                // rot places the cube relative to its pivot. wingL spans x 0..16 from pivot
                // (2,2,3) and wingR spans -16..0 from (-2,2,3). Their y and z rotations have
                // opposite signs so the wings mirror.
                ModelUtil.rot(body, "wingL", 32, 0, 0,-1,0, 16,1,10, 2,2,3, 0,0.5f,-0.35f);
                ModelUtil.rot(body, "wingR", 32, 0,-16,-1,0,16,1,10,-2,2,3, 0,-0.5f,0.35f);
            }
            case OBLIVION -> {
                // auréole, cornes, orbes épaulières, éventail dorsal
                ModelUtil.block(head, "haloN", 32, 0, -7,-16,-7, 14,1,2);
                ModelUtil.block(head, "haloS", 32, 0, -7,-16, 5, 14,1,2);
                ModelUtil.block(head, "haloW", 32, 0, -7,-16,-5, 2,1,10);
                ModelUtil.block(head, "haloE", 32, 0,  5,-16,-5, 2,1,10);
                ModelUtil.spike(head, "hornR", 32, 0, 2,7,2, -3,-8,0, 0,0,-0.5f);
                ModelUtil.spike(head, "hornL", 32, 0, 2,7,2,  3,-8,0, 0,0, 0.5f);
                ModelUtil.block(body, "orbR", 32, 0, -10,-5,-2.5f, 5,5,5);
                ModelUtil.block(body, "orbL", 32, 0,  5, -5,-2.5f, 5,5,5);
                // i from -2 to 2 gives z tilts of -1.0, -0.5, 0, 0.5 and 1.0 rad around one pivot,
                // named fan-2 to fan2.
                for (int i = -2; i <= 2; i++)
                    ModelUtil.spike(body, "fan" + i, 32, 0, 2,12,2, 0,5,3, 0.4f,0,i*0.5f);
            }
        }
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}
