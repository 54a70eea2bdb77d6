package com.fenrebex.client;

import com.fenrebex.BossEntity;
import com.fenrebex.BossType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Shared boss model. A biped on a 128×128 texture, rebuilt per boss type: body proportions come
 * from {@link #dims}, and each boss's identity elements (a hat, a crown, wings, a staff, an orb…)
 * are named cuboids layered onto the head/body/arms/legs via {@link ModelUtil}.
 *
 * <p><b>Animation</b>: head look, a walk cycle that swings the legs and counter-swings the arms,
 * both arms reaching forward while aggressive, a slight idle arm sway, and held weapons tilted
 * against their arm's swing.</p>
 */
public class BossModel extends EntityModel<BossEntity> {
    private static final float PI = (float) Math.PI;
    private final ModelPart root;
    private final ModelPart head, rightArm, leftArm, rightLeg, leftLeg; // leftArm/leftLeg always exist
    // Held weapon parts, so animation can tilt them against the arm swing.
    private final ModelPart rightWeapon, leftWeapon; // null if the boss has none in that hand

    /** Head cube size in pixels for {@code type}. */
    public static int headSize(BossType type) { return (int) dims(type)[0]; }

    /**
     * Per-boss body proportions: {headWidth, bodyWidth, bodyHeight, bodyDepth, armW, armH, legW,
     * legH}.
     */
    private static float[] dims(BossType t) {
        // The switch has no default, so it must name every BossType. Adding a constant without a
        // row here stops compilation.
        return switch (t) {
            case GLACIUS    -> new float[]{9, 12, 12, 10, 3, 14, 6, 8};
            case SYLVAROK   -> new float[]{8, 12, 14, 8, 4, 16, 5, 12};
            case SABLOR     -> new float[]{8, 10, 14, 6, 4, 14, 5, 12};
            case MAGMOR     -> new float[]{8, 16, 14, 10, 6, 16, 7, 10};
            case NECROSYL   -> new float[]{8, 8, 14, 4, 3, 16, 3, 14};
            case TEMPESTOR  -> new float[]{8, 14, 16, 8, 5, 18, 6, 12};
            case ENDRAK     -> new float[]{10, 10, 16, 8, 3, 20, 4, 14};
            case OBLIVION   -> new float[]{10, 14, 18, 8, 5, 22, 5, 14};
        };
    }

    public BossModel(ModelPart root) {
        // Kept so that rendering can draw the complete tree from a single part.
        this.root = root;
        // These names must match the ones given in createLayer. The body and all decorations are
        // not looked up by name; they are drawn only because they hang under root.
        this.head = root.m_171324_("head");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        // Only bosses whose arm carries a "weapon" child get a non-null part here. All others keep
        // null, which is why the animation checks each weapon before tilting it.
        this.rightWeapon = rightArm.m_233562_("weapon") ? rightArm.m_171324_("weapon") : null;
        this.leftWeapon = leftArm.m_233562_("weapon") ? leftArm.m_171324_("weapon") : null;
    }

    /** Build the per-boss mesh, sizing the torso to that boss's proportions. */
    public static LayerDefinition createLayer(BossType type) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        float[] d = dims(type);
        // The order of the unpacked names must match the order of the entries in dims. Swapping
        // two entries there silently swaps the proportions.
        float hs = d[0], w = d[1], h = d[2], dp = d[3], arm = d[4], armH = d[5], leg = d[6], legH = d[7];
        // Feet sit at Y=24 and everything stacks upward from there. For GLACIUS, legH=8 gives
        // legY=16, and h=12 gives bodyY=4. The head and arm pivots are all derived from bodyY, so
        // changing a leg or body height moves the whole upper body with it.
        float legY = 24f - legH, bodyY = legY - h; // feet at Y=24; torso sits on top of the legs
        // The arm box is centred on its pivot, so its inner face lands exactly on the torso side.
        // For GLACIUS, w=12 and arm=3 give shoulderX=7.5, and the box spans 6 to 9 against a torso
        // edge at 6.
        float shoulderX = w / 2f + arm / 2f;       // arms meet the torso's side

        // Torso — top at 'bodyY', hanging down to the top of the legs.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171481_(-w / 2, 0, -dp / 2, w, h, dp), PartPose.m_171419_(0f, bodyY, 0f));
        // Head — at the shoulder line, box rising above it.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-hs / 2, -hs, -hs / 2, hs, hs, hs), PartPose.m_171419_(0f, bodyY, 0f));
        // Arms — pivoted just below the shoulder line, the box dangling 'armH' below it.
        PartDefinition rightArm = root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-arm / 2, -2f, -arm / 2, arm, armH, arm), PartPose.m_171419_(-shoulderX, bodyY + 2f, 0f));
        // The box starts 2px above the pivot at bodyY+2, so the arm's top is flush with the
        // torso's top, and the arm rotates about a point 2px down.
        PartDefinition leftArm = root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(64, 32).m_171481_(-arm / 2, -2f, -arm / 2, arm, armH, arm), PartPose.m_171419_(shoulderX, bodyY + 2f, 0f));
        // Legs — hang 'legH' down from 'legY' to the feet at Y=24.
        PartDefinition rightLeg = root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171481_(-leg / 2, 0f, -leg / 2, leg, legH, leg), PartPose.m_171419_(-leg / 2 - 0.5f, legY, 0f));
        // Offsetting by leg/2+0.5 leaves a 1px gap between the legs. For leg=6 the pivot is at
        // ±3.5 and the boxes span ±0.5 to ±6.5.
        PartDefinition leftLeg = root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(32, 64).m_171481_(-leg / 2, 0f, -leg / 2, leg, legH, leg), PartPose.m_171419_(leg / 2 + 0.5f, legY, 0f));

        // Held weapons pivot just above the fist ('armH-3').
        float hand = armH - 3;
        // A weapon pivots at hand = armH-3, and the arm box ends at armH-2, so the grip sits 1px
        // above the bottom of the fist. For SABLOR, armH=14 gives a pivot at 11. Only SABLOR's
        // right arm and NECROSYL's left arm get a "weapon" child, and the constructor looks up
        // exactly that name.
        switch (type) {
            // Per-boss decorations, placed relative to the part they hang off so they follow its size.
            case GLACIUS -> {   // A snowman: a tall hat, a long pointed nose, a scarf, ice shards and back spikes, icicles, buttons, and twig fingers on the arms.
                ModelUtil.block(head, "hatBrim", 0, 88, -6, -hs - 1, -6, 12, 1, 12);     // the hat brim
                ModelUtil.block(head, "hatTop", 40, 88, -4, -hs - 8, -4, 8, 7, 8);        // the hat crown
                ModelUtil.block(head, "hatBand", 0, 108, -4.5f, -hs - 3, -4.5f, 9, 2, 9); // the hat's band
                ModelUtil.block(head, "nose", 0, 108, -1, -hs / 2 - 1, -hs / 2 - 6, 2, 2, 6); // a long pointed nose
                ModelUtil.block(body, "scarf", 40, 108, -w / 2 - 1, -1, -dp / 2 - 1, w + 2, 3, dp + 2); // the body-wrapping scarf band
                ModelUtil.block(body, "scarfTail", 0, 108, -w / 2 - 1, 2, -dp / 2 - 2, 3, 9, 1);        // the scarf tail hanging down the front
                ModelUtil.spike(body, "shardR", 80, 88, 4, 10, 4, -w / 2, 1, 0, 0, 0, -0.6f); // ice shard on the shoulder (right)
                ModelUtil.spike(body, "shardL", 80, 88, 4, 10, 4, w / 2, 1, 0, 0, 0, 0.6f);   // ice shard on the shoulder (left)
                ModelUtil.spike(body, "shardR2", 80, 88, 3, 7, 3, -w / 2 + 1, 0, 2, 0, 0, -1.1f); // + a secondary frost spike
                ModelUtil.spike(body, "shardL2", 80, 88, 3, 7, 3, w / 2 - 1, 0, 2, 0, 0, 1.1f);
                for (int s = -1; s <= 1; s++) {                                           // a fan of ice spikes on the back of the torso
                    // The loop index is part of the name, so each of the three spikes gets its own
                    // name under body. The same holds for every loop below.
                    ModelUtil.spike(body, "back" + s, 80, 88, 3, 12, 3, s * 3, 2, dp / 2, 0.5f, 0, s * 0.35f); // tilted off the back
                }
                for (int s = -1; s <= 1; s++) {                                           // icicles along the bottom of the torso
                    // y=h is the torso's bottom edge. The x offsets of -3.5, 0 and 3.5 space the
                    // icicles across its front half.
                    ModelUtil.spike(body, "ice" + s, 80, 88, 2, 4, 2, s * 3.5f, h, -dp / 2 + 1, PI, 0, 0); // flipped to hang downward
                }
                for (int s = -1; s <= 1; s++) {                                           // three buttons down the front
                    // The buttons land at y = 3, 6 and 9, spaced 3px apart for a 2px button.
                    ModelUtil.block(body, "btn" + s, ModelUtil.GLOW_U, ModelUtil.GLOW_V, -1, 3 + (s + 1) * 3, -dp / 2 - 1, 2, 2, 1);
                }
                ModelUtil.spike(rightArm, "twigR1", 0, 108, 1, 5, 1, 0, 5, 0, 0, 0, -0.9f); // twigs branching off the long thin arms
                ModelUtil.spike(rightArm, "twigR2", 0, 108, 1, 4, 1, 0, 9, 0, 0, 0, 0.9f);
                ModelUtil.spike(leftArm, "twigL1", 0, 108, 1, 5, 1, 0, 5, 0, 0, 0, 0.9f);
                ModelUtil.spike(leftArm, "twigL2", 0, 108, 1, 4, 1, 0, 9, 0, 0, 0, -0.9f);
            }
            // A forest walker (Sylvarok): a two-tier leaf crown with antler branches, a moss beard, bark and moss armour,
            // mushrooms, vine-wrapped arms, roots off the back and broad rooted feet.
            case SYLVAROK -> {
                ModelUtil.block(head, "leaves", 0, 88, -6, -hs - 3, -6, 12, 3, 12);                                 // the leaf canopy crown
                ModelUtil.block(head, "leaves2", 40, 88, -4, -hs - 6, -4, 8, 3, 8);                                 // ...second, smaller tier
                ModelUtil.spike(head, "antlerR", 80, 88, 1, 10, 1, -2, -hs - 2, 0, 0, 0, -0.6f);                    // branching antlers off the crown
                ModelUtil.spike(head, "antlerL", 80, 88, 1, 10, 1, 2, -hs - 2, 0, 0, 0, 0.6f);
                ModelUtil.spike(head, "antlerR2", 80, 88, 1, 6, 1, -5, -hs - 8, 0, 0, 0, -0.3f);                    // ...and a second, shorter pair
                ModelUtil.spike(head, "antlerL2", 80, 88, 1, 6, 1, 5, -hs - 8, 0, 0, 0, 0.3f);
                ModelUtil.block(head, "mossBeard", 0, 108, -3, 0, -hs / 2 - 1, 6, 4, 1);                           // a hanging moss beard
                ModelUtil.block(body, "bark", 40, 108, -w / 2 - 1, 2, -dp / 2 - 1, w + 2, 5, dp + 2);              // a bark band around the torso
                ModelUtil.block(body, "mossR", 0, 108, -w / 2 - 3, -3, -5, 6, 4, 10);                               // moss plates on the shoulders
                ModelUtil.block(body, "mossL", 0, 108, w / 2 - 3, -3, -5, 6, 4, 10);
                ModelUtil.block(body, "shroom1", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -4, 8, -dp / 2 - 1, 3, 3, 1);                             // little mushrooms on the front
                ModelUtil.block(body, "shroom2", ModelUtil.GLOW_U, ModelUtil.GLOW_V, 1, 10, -dp / 2 - 1, 3, 3, 1);
                ModelUtil.block(rightArm, "vineR", 0, 108, -arm / 2 - 1, 4, -arm / 2 - 1, arm + 2, 9, arm + 2);     // moss vines wrapped around each arm
                ModelUtil.block(leftArm, "vineL", 0, 108, -arm / 2 - 1, 4, -arm / 2 - 1, arm + 2, 9, arm + 2);
                ModelUtil.spike(body, "root1", 80, 88, 2, 9, 2, -3, 3, dp / 2, 0.8f, 0, 0);                         // bare roots jutting from the back
                ModelUtil.spike(body, "root2", 80, 88, 2, 9, 2, 3, 3, dp / 2, 0.8f, 0, 0);
                ModelUtil.block(rightLeg, "footR", 40, 108, -leg / 2 - 1, legH - 3, -leg / 2 - 2, leg + 2, 3, leg + 4); // broad rooted feet
                ModelUtil.block(leftLeg, "footL", 40, 108, -leg / 2 - 1, legH - 3, -leg / 2 - 2, leg + 2, 3, leg + 4);
            }
            // A pharaoh (Sablor): a nemes head-cloth with side and back flaps, a uraeus and a ceremonial beard, a gold collar, belt and kilt, and a staff in the right hand.
            case SABLOR -> {
                ModelUtil.block(head, "nemes", 0, 88, -hs / 2 - 1.5f, -hs - 1, -hs / 2 - 1, hs + 3, 3, hs + 2);      // nemes head-cloth crown band
                // The flaps are hs+4 tall from the head's top, so they reach 4px below the chin.
                ModelUtil.block(head, "flapL", 40, 88, hs / 2, -hs, -2, 2, hs + 4, hs - 2);                         // head-cloth flaps down the sides
                ModelUtil.block(head, "flapR", 40, 88, -hs / 2 - 2, -hs, -2, 2, hs + 4, hs - 2);
                ModelUtil.block(head, "flapB", 80, 88, -hs / 2, -hs, hs / 2, hs, hs + 6, 2);                     // ...and down the back
                ModelUtil.block(head, "uraeus", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -1, -hs - 3, -hs / 2 - 1, 2, 3, 2);                    // the gold uraeus (cobra) on the brow
                ModelUtil.block(head, "beard", 0, 108, -1, 0, -hs / 2 - 1, 2, 7, 2);                            // a ceremonial beard below the chin
                ModelUtil.block(body, "collar", 40, 108, -w / 2 - 1.5f, 0, -dp / 2 - 1.5f, w + 3, 4, dp + 3);       // a gold collar around the shoulders
                ModelUtil.block(body, "gem", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -1.5f, 5, -dp / 2 - 1, 3, 3, 1);                      // jewel on the chest
                ModelUtil.block(body, "belt", 0, 108, -w / 2 - 0.5f, h - 5, -dp / 2 - 0.5f, w + 1, 2, dp + 1); // waist-band
                ModelUtil.block(body, "kilt", 40, 108, -w / 2 - 1, h - 3, -dp / 2 - 1, w + 2, 7, dp + 2);           // kilt
                ModelUtil.block(rightArm, "braceR", 0, 108, -arm / 2 - 1, armH - 8, -arm / 2 - 1, arm + 2, 3, arm + 2); // forearm braces
                ModelUtil.block(leftArm, "braceL", 0, 108, -arm / 2 - 1, armH - 8, -arm / 2 - 1, arm + 2, 3, arm + 2);
                // A long staff held in the right fist.
                rightArm.m_171599_("weapon", CubeListBuilder.m_171558_().m_171514_(0, 108)
                        .m_171481_(-1, -22, -1, 2, 38, 2).m_171514_(40, 108).m_171481_(-2, -25, -2, 4, 4, 4)
                        .m_171514_(0, 108).m_171481_(-4, -22, -1, 2, 5, 2) // side prongs
                        .m_171514_(0, 108).m_171481_(2, -22, -1, 2, 5, 2)
                        .m_171514_(ModelUtil.GLOW_U, ModelUtil.GLOW_V).m_171481_(-1.5f, -29, -1.5f, 3, 4, 3), PartPose.m_171419_(0f, hand, 0f));
            }
            // A lava brute (Magmor): a horn pair, a jutting jaw and heavy brow, shoulder spikes under rock plates, a glowing chest core,
            // a belt, flames off the lower back, big fists and heavy boots.
            case MAGMOR -> {
                ModelUtil.spike(head, "hornR", 0, 88, 3, 9, 3, -hs / 2, -hs + 1, 0, 0, 0, -1);                      // horn pair off both sides of the head
                ModelUtil.spike(head, "hornL", 0, 88, 3, 9, 3, hs / 2, -hs + 1, 0, 0, 0, 1);
                ModelUtil.block(head, "jaw", 40, 88, -3, -2, -hs / 2 - 2, 6, 3, 2);                              // square jaw jutting forward
                ModelUtil.block(head, "brow", 0, 108, -hs / 2 - 1, -hs + 1, -hs / 2 - 1, hs + 2, 2, 2);            // a heavy brow
                ModelUtil.spike(body, "spikeR1", 40, 88, 3, 8, 3, -w / 2, 0, 0, 0, 0, -0.9f);                        // shoulder spikes
                ModelUtil.spike(body, "spikeL1", 40, 88, 3, 8, 3, w / 2, 0, 0, 0, 0, 0.9f);
                ModelUtil.spike(body, "spikeR2", 40, 88, 3, 6, 3, -w / 2, 4, 0, 0, 0, -1.3f);
                ModelUtil.spike(body, "spikeL2", 40, 88, 3, 6, 3, w / 2, 4, 0, 0, 0, 1.3f);
                ModelUtil.block(body, "rockR", 0, 108, -w / 2 - 3, -2, -4, 5, 5, 8);                                // stone shoulder-plates over the spikes
                ModelUtil.block(body, "rockL", 0, 108, w / 2 - 2, -2, -4, 5, 5, 8);
                ModelUtil.block(body, "core", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -3, 3, -dp / 2 - 1, 6, 6, 1);                        // molten core set in the chest
                ModelUtil.block(body, "belt", 40, 108, -w / 2 - 1, h - 4, -dp / 2 - 1, w + 2, 3, dp + 2);           // the plated belt
                for (int s = -1; s <= 1; s++) {                                                              // three flames, the middle one tallest
                    // The flames sit at x = -4, 0 and 4 on the torso's bottom back edge, fanned by
                    // -0.2, 0 and 0.2.
                    ModelUtil.spike(body, "flame" + s, ModelUtil.GLOW_U, ModelUtil.GLOW_V, 3, (s == 0 ? 12 : 9), 3, s * 4, h, dp / 2, 0.7f, 0, s * 0.2f); // off the lower back, fanned out
                }
                ModelUtil.block(rightArm, "fistR", 0, 108, -arm / 2 - 1, armH - 5, -arm / 2 - 1, arm + 2, 7, arm + 2); // heavy fists
                ModelUtil.block(leftArm, "fistL", 0, 108, -arm / 2 - 1, armH - 5, -arm / 2 - 1, arm + 2, 7, arm + 2);
                ModelUtil.block(rightLeg, "toeR", 40, 108, -leg / 2 - 1, legH - 3, -leg / 2 - 2, leg + 2, 3, leg + 4); // heavy boots
                ModelUtil.block(leftLeg, "toeL", 40, 108, -leg / 2 - 1, legH - 3, -leg / 2 - 2, leg + 2, 3, leg + 4);
            }
            // A lich (Necrosyl): a five-spiked crown with a gem, an exposed jaw bone, a ribcage torso with a soul gem,
            // spiked shoulder-pads, a cape and a scythe in the left hand.
            case NECROSYL -> {
                for (int s = 0; s < 5; s++) {                                                                // a spiked crown, the middle spike tallest
                    // The spike x positions are -3, -1.5, 0, 1.5 and 3. Only s=2, the centre
                    // spike, gets height 6.
                    ModelUtil.spike(head, "crown" + s, 0, 88, 1, (s == 2 ? 6 : 4), 1, -3 + s * 1.5f, -hs, 0, 0, 0, 0);
                }
                ModelUtil.block(head, "crownBand", 40, 88, -hs / 2 - 0.5f, -hs - 1, -hs / 2 - 0.5f, hs + 1, 2, hs + 1);
                ModelUtil.block(head, "gem", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -1, -hs - 1, -hs / 2 - 1, 2, 2, 1);                     // gem on the crown band
                ModelUtil.block(head, "jawBone", 0, 108, -3, 0, -hs / 2 - 1, 6, 2, 1);                               // exposed jaw bone under the skull
                ModelUtil.block(body, "rib1", 0, 108, -w / 2 - 1, 2, -dp / 2 - 1, w + 2, 1, dp + 2);                 // ribcage bands around the torso
                ModelUtil.block(body, "rib2", 0, 108, -w / 2 - 1, 5, -dp / 2 - 1, w + 2, 1, dp + 2);
                ModelUtil.block(body, "rib3", 0, 108, -w / 2 - 1, 8, -dp / 2 - 1, w + 2, 1, dp + 2);
                ModelUtil.block(body, "soul", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -1.5f, 3, -dp / 2 - 1, 3, 3, 1);                     // soul-gem in the ribcage
                ModelUtil.block(body, "padR", 40, 108, -w / 2 - 6, -3, -3, 6, 6, 6);                                // cubic shoulder-pads, each with a spike
                ModelUtil.block(body, "padL", 40, 108, w / 2, -3, -3, 6, 6, 6);
                ModelUtil.spike(body, "padSpikeR", 80, 88, 2, 5, 2, -w / 2 - 3, -3, 0, 0, 0, -0.3f);
                ModelUtil.spike(body, "padSpikeL", 80, 88, 2, 5, 2, w / 2 + 3, -3, 0, 0, 0, 0.3f);
                // The cape is h+10 tall, so it hangs 10px past the torso's bottom over the legs.
                // For NECROSYL that makes it 24px.
                ModelUtil.block(body, "cape", 80, 88, -w / 2 - 3, 0, dp / 2, w + 6, h + 10, 1);           // a cape trailing down the back
                leftArm.m_171599_("weapon", CubeListBuilder.m_171558_().m_171514_(0, 108) // 2×40×2 shaft
                        .m_171481_(-1, -24, -1, 2, 40, 2).m_171514_(40, 108).m_171481_(-2, -26, -2, 4, 3, 4)
                        .m_171514_(80, 88).m_171481_(-0.5f, -27, -13, 1, 2, 12) // scythe blade
                        .m_171514_(80, 88).m_171481_(-0.5f, -25, -15, 1, 4, 3)
                        .m_171514_(ModelUtil.GLOW_U, ModelUtil.GLOW_V).m_171481_(-0.5f, -23, -16, 1, 3, 2), PartPose.m_171419_(0f, hand, 0f));
            }
            // A storm giant (Tempestor): a storm-cloud mantle with a lightning rod over each shoulder, a stepped bolt above the head,
            // a visor, a belt, a chest core and heavy gauntlets.
            case TEMPESTOR -> {
                ModelUtil.block(body, "cloud", 0, 88, -w / 2 - 5, -3, -dp / 2 - 2, w + 10, 5, dp + 4);              // flat storm-cloud mantle across the shoulders
                ModelUtil.block(body, "cloud2", 40, 88, -w / 2 - 3, -6, -dp / 2, w + 6, 3, dp);                       // ...with a raised bank of clouds
                ModelUtil.spike(body, "rodR", 80, 88, 1, 12, 1, -w / 2 - 3, -3, 0, 0, 0, 0);                         // lightning-rod pair over the shoulders
                ModelUtil.spike(body, "rodL", 80, 88, 1, 12, 1, w / 2 + 3, -3, 0, 0, 0, 0);
                ModelUtil.block(body, "tipR", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -w / 2 - 3.5f, -17, -0.5f, 2, 2, 2);                         // glowing rod tips
                ModelUtil.block(body, "tipL", ModelUtil.GLOW_U, ModelUtil.GLOW_V, w / 2 + 1.5f, -17, -0.5f, 2, 2, 2);
                ModelUtil.block(head, "bolt1", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -1, -hs - 3, -1, 2, 3, 2);                           // a zigzag bolt rising above the head
                ModelUtil.block(head, "bolt2", ModelUtil.GLOW_U, ModelUtil.GLOW_V, 1, -hs - 6, -1, 2, 3, 2);
                ModelUtil.block(head, "bolt3", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -1, -hs - 9, -1, 2, 3, 2);
                ModelUtil.block(head, "visor", 40, 88, -hs / 2 - 1, -hs + 1, -hs / 2 - 1, hs + 2, 3, 2);            // visor across the face
                ModelUtil.block(body, "belt", 0, 108, -w / 2 - 1, h - 4, -dp / 2 - 1, w + 2, 3, dp + 2);                  // belt
                ModelUtil.block(body, "core", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -2.5f, 4, -dp / 2 - 1, 5, 5, 1);                     // storm core in the chest
                ModelUtil.block(rightArm, "fistR", 40, 108, -arm / 2 - 1, armH - 5, -arm / 2 - 1, arm + 2, 7, arm + 2);   // heavy gauntlets
                ModelUtil.block(leftArm, "fistL", 40, 108, -arm / 2 - 1, armH - 5, -arm / 2 - 1, arm + 2, 7, arm + 2);
            }
            // A dragon (Endrak): a snout and jaw, two horns and a neck frill, bone-and-membrane wings, a segmented tail,
            // a row of dorsal spines and a chest core.
            case ENDRAK -> {
                ModelUtil.block(head, "snout", 0, 88, -3, -hs / 2, -hs / 2 - 6, 6, 4, 6);                            // a long snout out front
                ModelUtil.block(head, "jaw", 40, 88, -2.5f, -1, -hs / 2 - 5, 5, 2, 5);                            // lower jaw
                ModelUtil.spike(head, "hornR", 40, 88, 2, 9, 2, -3, -hs, 2, -0.9f, 0, -0.3f);                          // two long horns swept back off the skull
                ModelUtil.spike(head, "hornL", 40, 88, 2, 9, 2, 3, -hs, 2, -0.9f, 0, 0.3f);
                ModelUtil.spike(head, "frill", 80, 88, 2, 7, 2, 0, -hs, 3, -1.1f, 0, 0);                          // a neck frill behind the head
                // The left and right wing parts use mirrored x positions and opposite rotation
                // signs. A change to one side must be mirrored on the other.
                ModelUtil.rot(body, "wingBoneL", 80, 88, 0, -2, 0, 24, 2, 3, 3, 2, dp / 2, 0, 0.5f, -0.35f);         // wings: a bone strut with a membrane below, on each side of the back
                ModelUtil.rot(body, "wingMemL", 0, 108, 0, -1, 3, 22, 1, 15, 3, 2, dp / 2, 0, 0.5f, -0.35f);
                ModelUtil.rot(body, "wingBoneR", 80, 88, -24, -2, 0, 24, 2, 3, -3, 2, dp / 2, 0, -0.5f, 0.35f);
                ModelUtil.rot(body, "wingMemR", 0, 108, -22, -1, 3, 22, 1, 15, -3, 2, dp / 2, 0, -0.5f, 0.35f);
                ModelUtil.block(body, "tail1", 40, 108, -2, h - 6, dp / 2, 4, 4, 8);                                  // tapering segmented tail
                ModelUtil.block(body, "tail2", 40, 108, -1.5f, h - 4, dp / 2 + 8, 3, 3, 8);
                ModelUtil.block(body, "tail3", 40, 108, -1, h - 2, dp / 2 + 16, 2, 2, 8);
                for (int s = 0; s < 4; s++) {                                                                // a row of dorsal spines down the back, each a little shorter
                    // The spine heights run 5, 4.5, 4 and 3.5, starting at y = 1, 4.5, 8 and 11.5.
                    ModelUtil.spike(body, "spine" + s, ModelUtil.GLOW_U, ModelUtil.GLOW_V, 2, 5 - s * 0.5f, 2, 0, 1 + s * 3.5f, dp / 2, 0.6f, 0, 0);  // spaced 3.5px apart
                }
                ModelUtil.block(body, "core", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -2, 6, -dp / 2 - 1, 4, 4, 1);                      // core-plate on the front
            }
            // Oblivion: a square halo above the head, two horns, a face mask, a chest core, shoulder orbs and pads,
            // a long cape and a fan of spikes off the back.
            case OBLIVION -> {
                // The halo is a fixed 16×16 square that does not scale with the head. The east and
                // west bars only cover z -6 to 6, so they fill the gap between the north and south
                // bars without overlapping them.
                ModelUtil.block(head, "haloN", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -8, -hs - 9, -8, 16, 1, 2);            // square halo ring above the head
                ModelUtil.block(head, "haloS", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -8, -hs - 9, 6, 16, 1, 2);
                ModelUtil.block(head, "haloW", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -8, -hs - 9, -6, 2, 1, 12);
                ModelUtil.block(head, "haloE", ModelUtil.GLOW_U, ModelUtil.GLOW_V, 6, -hs - 9, -6, 2, 1, 12);
                ModelUtil.spike(head, "hornR", 40, 88, 2, 9, 2, -4, -hs, 0, 0, 0, -0.5f);                            // horns off the top of the head
                ModelUtil.spike(head, "hornL", 40, 88, 2, 9, 2, 4, -hs, 0, 0, 0, 0.5f);
                ModelUtil.block(head, "mask", 0, 88, -hs / 2 - 0.5f, -hs / 2, -hs / 2 - 1, hs + 1, hs / 2 + 0.5f, 1); // face-mask over the lower face
                ModelUtil.block(body, "core", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -3, 5, -dp / 2 - 2, 6, 6, 2);                        // the core, set in the chest
                ModelUtil.block(body, "orbR", ModelUtil.GLOW_U, ModelUtil.GLOW_V, -w / 2 - 7, -6, -3, 6, 6, 6);                                // orbs floating over the shoulders
                ModelUtil.block(body, "orbL", ModelUtil.GLOW_U, ModelUtil.GLOW_V, w / 2 + 1, -6, -3, 6, 6, 6);
                ModelUtil.block(body, "padR", 40, 108, -w / 2 - 3, -2, -4, 4, 4, 8);                                // shoulder pads
                ModelUtil.block(body, "padL", 40, 108, w / 2 - 1, -2, -4, 4, 4, 8);
                // At h+12 this cape reaches 12px below the torso. OBLIVION's legH is 14, so it
                // stops 2px above the feet.
                ModelUtil.block(body, "cape", 80, 88, -w / 2 - 2, 0, dp / 2, w + 4, h + 12, 1);           // long cape down the back
                for (int s = -2; s <= 2; s++) {                                                              // a fan of five spikes off the back
                    // The sideways angles run -1.0, -0.5, 0, 0.5 and 1.0, symmetric about the
                    // centre spike.
                    ModelUtil.spike(body, "fan" + s, 40, 108, 3, 15, 3, 0, 6, dp / 2 + 1, 0.4f, 0, s * 0.5f); // spread sideways
                }
            }
        }

        // Every texture offset used above must fall inside this 128×128 sheet. Several decorations
        // share the same offsets and so reuse the same texels.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6973_(BossEntity e, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Head look, in radians (vanilla humanoid parts are angles). The limb swing angle is computed once.
        head.f_104204_ = netHeadYaw * 0.017453292f;   // deg -> rad
        head.f_104203_ = headPitch * 0.017453292f;
        // The cosine keeps swing within ±1.2×limbSwingAmount. The legs take opposite signs so that
        // one steps forward while the other steps back.
        float swing = Mth.m_14089_(limbSwing * 0.6662f) * 1.2f * limbSwingAmount; // 0 when still
        rightLeg.f_104203_ = swing;
        leftLeg.f_104203_ = -swing;
        // When m_5912_ is true, the forward reach replaces the walk counter-swing entirely, so the
        // arms then ignore leg movement.
        if (e.m_5912_()) {
            // While aggressive, both arms reach forward with a slight opposing bob.
            rightArm.f_104203_ = -1.5f + Mth.m_14031_(ageInTicks * 0.15f) * 0.15f;
            leftArm.f_104203_ = -1.5f - Mth.m_14031_(ageInTicks * 0.15f) * 0.15f;
        } else {
            // Counter-swing the arms against the legs while walking.
            rightArm.f_104203_ = -swing * 0.8f;
            leftArm.f_104203_ = swing * 0.8f;
        }
        // Slight idle sway of the arms outward.
        rightArm.f_104205_ = 0.05f + Mth.m_14089_(ageInTicks * 0.09f) * 0.05f;
        leftArm.f_104205_ = -0.05f - Mth.m_14089_(ageInTicks * 0.09f) * 0.05f;
        // Tilt each held weapon against its arm's swing so it stays close to upright.
        if (rightWeapon != null) rightWeapon.f_104203_ = -rightArm.f_104203_ * 0.9f;
        if (leftWeapon != null) leftWeapon.f_104203_ = -leftArm.f_104203_ * 0.9f;
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // Rendering root draws the whole tree, including the body and every decoration, with the
        // caller's light, overlay and colour passed straight through.
        root.m_104306_(pose, consumer, light, overlay, r, g, b, a);
    }
}
