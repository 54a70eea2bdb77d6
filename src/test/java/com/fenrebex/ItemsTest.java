/*
 * Checks the boss armour and the two weapons. It covers material values, rarity, fire immunity and
 * the client armour models; the area effects, cooldowns and tooltips of the scepter and scythe;
 * the creative tab's order; and the JSON model and PNG each item needs. armour casts whatever is
 * registered under fenrebex:n to ArmorItem. model asks the stack's client extension for a slot's
 * humanoid model with the local player, and tooltip renders hover text with a null level and flag.
 */
package com.fenrebex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import host.Game;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** Jobs 15 to 18 and the items' resources. */
class ItemsTest {
    /**
     * This slot order builds the ids boss_slot and is also the order expected inside each boss's
     * group in the tab.
     */
    static final List<String> SLOTS = List.of("helmet", "chestplate", "leggings", "boots");

    static ArmorItem armour(String n) {
        return (ArmorItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("fenrebex", n));
    }

    static HumanoidModel<?> model(String n, EquipmentSlot slot) {
        ItemStack stack = new ItemStack(armour(n));
        // The later assertSame and assertNotSame checks compare the instances this call returns.
        return IClientItemExtensions.of(stack).getHumanoidArmorModel(Minecraft.m_91087_().f_91074_, stack, slot, null);
    }

    static List<String> tooltip(ItemStack stack) {
        List<Component> tip = new ArrayList<>();
        // Both the level and the flag are null here, so the hover text must work without them.
        stack.m_41720_().m_7373_(stack, null, tip, null);
        return tip.stream().map(Component::getString).toList();
    }

    static String read(String path) throws Exception {
        // The path is taken from the classpath root and the whole stream is decoded as UTF-8.
        return new String(ItemsTest.class.getResourceAsStream("/" + path).readAllBytes(), UTF_8);
    }

    @Test
    void armourMaterialRarityAndModel() {
        Game game = new Game();
        game.run("hold fenrebex:sablor_chestplate");
        ItemStack chest = game.player.m_21120_(MAIN_HAND);
        ArmorItem a = (ArmorItem) chest.m_41720_(), o = armour("oblivion_helmet"), mb = armour("magmor_boots");
        ArmorMaterial m = a.m_40401_(), om = o.m_40401_();
        // Eight values from the Sablor chestplate, the Oblivion helmet and the Magmor boots, in a
        // fixed order. The first, 384, is read from the held stack itself.
        assertEquals(List.of(384, 7, 12, 1, 550, 4, 17, 390), List.of(chest.m_41776_(), a.m_40404_(), m.m_6646_(),
                a.m_41459_(), o.m_41462_(), o.m_40404_(), om.m_6646_(), mb.m_41462_()));
        assertEquals(List.of(1f, 0f, 4f, 0.1f), List.of(a.m_40405_(), m.m_6649_(), o.m_40405_(), om.m_6649_()));
        assertEquals(List.of(SoundEvents.f_11673_, SoundEvents.f_11679_), List.of(m.m_7344_(), om.m_7344_()));
        var dia = new ItemStack(Items.f_42415_);
        var net = new ItemStack(Items.f_42418_);
        // Sablor's material takes f_42415_ and refuses f_42418_, while Oblivion's accepts
        // f_42418_.
        assertTrue(m.m_6230_().test(dia) && !m.m_6230_().test(net) && om.m_6230_().test(net));
        assertEquals(List.of(Rarity.UNCOMMON, Rarity.EPIC, Rarity.RARE), List.of(a.m_41460_(), o.m_41460_(), mb.m_41460_()));
        for (BossType b : BossType.values())
            for (String s : SLOTS) assertEquals(b.fireImmune, armour(b.id + "_" + s).m_41475_(), b.id + s);
        // Client: shared inner layer for legs, the boss's outer one else, cached
        HumanoidModel<?> outer = model("sablor_chestplate", EquipmentSlot.CHEST), inner = model("sablor_leggings", EquipmentSlot.LEGS);
        // Leggings get the inner model, without the nemes part. Helmet and chestplate of one boss
        // share one outer instance, another boss gets a different one, and all leggings share the
        // inner one.
        assertTrue(outer.head.m_233562_("nemes") && !inner.head.m_233562_("nemes"));
        assertSame(outer, model("sablor_helmet", EquipmentSlot.HEAD));
        assertNotSame(outer, model("glacius_chestplate", EquipmentSlot.CHEST));
        assertSame(inner, model("oblivion_leggings", EquipmentSlot.LEGS));
    }

    @Test
    void sandScepterHitsTheConeInFront() {
        Game game = new Game();
        var level = game.server.m_129783_();
        var p = game.player;
        game.run("hold fenrebex:sablor_scepter");
        for (int i = 0; i < 4; i++) game.run("summon minecraft:zombie");
        var z = level.m_6443_(Mob.class, p.m_20191_().m_82400_(9), e -> true);
        double x = p.m_20185_(), y = p.m_20186_(), pz = p.m_20189_();
        z.get(1).m_6034_(x, y, pz - 2); // behind; 70° off; 45° but 11.6 away
        z.get(2).m_6034_(x + 1.9, y, pz + 0.7);
        z.get(3).m_6034_(x + 8.2, y, pz + 8.2);
        var other = game.server.join("Autre");
        // A player 3 blocks straight ahead is not touched by the cone.
        other.m_6034_(x, y, pz + 3);
        // One use blinds zombie 0 for 100 ticks and slows it for 80 at amplifier 2. It also takes
        // 8 of its 20 health and raises its velocity's f_82481_ above 0.8, and the scepter loses 1
        // durability.
        game.run("use");
        Mob hit = z.get(0);
        var blind = hit.m_21124_(MobEffects.f_19610_);
        var slow = hit.m_21124_(MobEffects.f_19597_);
        assertEquals(List.of(100, 0, 80, 2), List.of(blind.m_19557_(), blind.m_19564_(), slow.m_19557_(), slow.m_19564_()));
        assertTrue(hit.m_21223_() == 12 && hit.m_20184_().f_82481_ > 0.8);
        for (var e : List.<LivingEntity>of(z.get(1), z.get(2), z.get(3), other))
            assertTrue(e.m_21223_() == 20 && e.m_21221_().isEmpty());
        var scepter = p.m_21120_(MAIN_HAND);
        assertEquals(1, scepter.m_41773_());
        // The cooldown is 160 ticks, the tooltip's 8 seconds at 20 ticks each. After 159 ticks the
        // use does nothing; after 160 it hits again, taking 12 to 4 and durability to 2.
        game.run("tick 159");
        game.run("use"); // cooling down
        assertEquals(12, hit.m_21223_());
        game.run("tick 1");
        game.run("use");
        assertTrue(hit.m_21223_() == 4 && scepter.m_41773_() == 2);
        assertEquals(List.of("§6Clic droit : Tempête de sable", "§7Aveugle et ralentit les monstres devant toi.",
                "§8Recharge : 8 secondes"), tooltip(scepter));
    }

    @Test
    void soulScytheWithersAndHarvests() {
        Game game = new Game();
        var level = game.server.m_129783_();
        var p = game.player;
        game.run("hold fenrebex:necrosyl_scythe");
        game.run("summon minecraft:zombie");
        var first = level.m_6443_(Mob.class, p.m_20191_().m_82400_(9), e -> true).get(0);
        // A normal hit withers the zombie for 60 ticks at amplifier 0.
        game.run("attack");
        var w = first.m_21124_(MobEffects.f_19615_);
        assertTrue(w.m_19557_() == 60 && w.m_19564_() == 0);
        var scythe = p.m_21120_(MAIN_HAND);
        int worn = scythe.m_41773_();
        for (int i = 0; i < 3; i++) game.run("summon minecraft:zombie");
        // Only living mobs are listed. The third is moved 8 blocks away, out of the sweep's reach.
        var z = level.m_6443_(Mob.class, p.m_20191_().m_82400_(9), Mob::m_6084_);
        z.get(2).m_6034_(p.m_20185_(), p.m_20186_(), p.m_20189_() + 8);
        p.m_21153_(5);
        // Health 5 plus 1.5 per mob hit comes to 8 for two mobs. Each hit mob ends at 14 health
        // with wither for 80 ticks at amplifier 1, and durability drops by 2, matching the two
        // hits.
        game.run("use");
        assertEquals(8, p.m_21223_()); // 2 mobs × 1.5
        for (Mob m : z.subList(0, 2)) {
            w = m.m_21124_(MobEffects.f_19615_);
            assertEquals(List.of(14, 80, 1), List.of((int) m.m_21223_(), w.m_19557_(), w.m_19564_()));
        }
        assertTrue(z.get(2).m_21223_() == 20 && z.get(2).m_21221_().isEmpty());
        assertEquals(worn + 2, scythe.m_41773_());
        for (int i = 0; i < 5; i++) game.run("summon minecraft:zombie");
        // The cooldown is 200 ticks, the tooltip's 10 seconds. At 199 the use does nothing. At 200
        // seven mobs would heal 7 × 1.5 = 10.5, capped at 8, so health goes from 8 to 16.
        game.run("tick 199");
        game.run("use"); // cooling down
        assertEquals(8, p.m_21223_());
        game.run("tick 1");
        game.run("use");
        assertEquals(16, p.m_21223_()); // 7 mobs: capped at 8
        assertEquals(List.of("§5Chaque coup : Flétrissement", "§6Clic droit : Moisson d'âmes",
                "§7Dégâts de zone, te soigne pour chaque ennemi touché.", "§8Recharge : 10 secondes"), tooltip(scythe));
    }

    @Test
    void creativeTabListsArmourThenWeapons() {
        new Game();
        // Looks the tab up in the creative tab registry by fenrebex:main. Its icon is the Oblivion
        // helmet.
        var tab = ForgeRegistries.byKey(Registries.f_279569_).getValue(new ResourceLocation("fenrebex:main"));
        assertEquals("itemGroup.fenrebex", tab.m_40786_().getString());
        assertEquals("fenrebex:oblivion_helmet", tab.m_40787_().m_41720_().toString());
        List<String> want = new ArrayList<>();
        // Expected order: each boss type in enum order, four slots each, then the scepter and the
        // scythe.
        for (BossType b : BossType.values()) for (String s : SLOTS) want.add("fenrebex:" + b.id + "_" + s);
        want.addAll(List.of("fenrebex:sablor_scepter", "fenrebex:necrosyl_scythe"));
        assertEquals(want, tab.m_261235_().stream().map(s -> s.m_41720_().toString()).toList());
    }

    @Test
    void resourcesOfEveryItemAndMaterial() throws Exception {
        new Game();
        assertTrue(read("assets/fenrebex/lang/en_us.json").contains("\"itemGroup.fenrebex\""));
        // WEAPONS plus every boss's armour list come to 34 items. Each needs a generated item
        // model whose layer0 names its own texture, and a readable PNG under textures/item.
        var items = new ArrayList<RegistryObject<Item>>(ModItems.WEAPONS.values());
        ModItems.ARMOR.values().forEach(items::addAll);
        assertEquals(34, items.size());
        for (var item : items) {
            String n = item.getId().m_135815_();
            // Spaces are stripped so the substring checks don't depend on the JSON's formatting.
            String j = read("assets/fenrebex/models/item/" + n + ".json").replace(" ", "");
            assertTrue(j.contains("\"parent\":\"item/generated\"") && j.contains("\"layer0\":\"fenrebex:item/" + n + "\""), n);
            assertNotNull(ImageIO.read(getClass().getResource("/assets/fenrebex/textures/item/" + n + ".png")), n);
        }
        for (BossType b : BossType.values()) {
            // The material's name is parsed as a resource location. Its layer_1 and layer_2
            // textures sit under that namespace in textures/models/armor.
            ResourceLocation m = new ResourceLocation(BossArmorMaterial.of(b).m_6082_());
            for (int i = 1; i <= 2; i++)
                assertNotNull(ImageIO.read(getClass().getResource("/assets/" + m.m_135827_() + "/textures/models/armor/"
                        + m.m_135815_() + "_layer_" + i + ".png")), b.id);
        }
    }
}
