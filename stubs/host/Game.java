// The start: a console single-player game standing in for the Minecraft client and its integrated server.
// It loads the mod as Forge would, runs the server and plays the player's typed lines (see README).
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public final class Game {
    public MinecraftServer server;
    public ServerPlayer player;

    public Game() {
        ModLoader.load();
        start(new CompoundTag());
    }

    private void start(CompoundTag saved) {
        Minecraft.m_91087_().m_91152_(null);
        server = new MinecraftServer(saved);
        player = server.join("Joueur");
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_ = player;
        mc.f_91073_ = new ClientLevel();
        for (var id : Map.copyOf(mc.bossOverlay.bars()).keySet()) mc.bossOverlay.hide(id);
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game();
        System.out.println("FenreBex : tu es Joueur, en " + game.player.m_20183_() + ". Tape une commande (/quetes) ou une action (aide).");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.equals("quitter")) break;
            game.run(line.trim());
            if (!game.player.m_6084_()) System.out.println("[jeu] Tu es mort : tape respawn.");
        }
    }

    /** Plays one typed line. */
    public void run(String line) {
        if (line.startsWith("/")) {
            try {
                server.commands.execute(line.substring(1), new CommandSourceStack(player));
            } catch (CommandSyntaxException e) {
                System.out.println("[chat] " + e.getMessage());
            }
            return;
        }
        String[] w = line.split("\\s+");
        ServerLevel level = server.m_129783_();
        Minecraft mc = Minecraft.m_91087_();
        switch (w[0]) {
            case "op" -> {
                player.setOpLevel(4);
                System.out.println("[serveur] Joueur est opérateur (niveau 4)");
            }
            case "tick" -> { for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tick(); }
            case "tp" -> player.m_8999_(level, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                    player.m_146908_(), player.m_146909_());
            case "give" -> {
                Item item = item(w[1]);
                if (item == null) return;
                for (int n = w.length > 2 ? Integer.parseInt(w[2]) : 1; n > 0; n -= item.m_41459_())
                    ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(item, Math.min(n, item.m_41459_())));
            }
            case "hold" -> {
                Item item = item(w[1]);
                if (item == null) return;
                ItemStack before = player.m_150109_().f_35974_.set(player.m_150109_().f_35977_, new ItemStack(item));
                if (!before.m_41619_()) ItemHandlerHelper.giveItemToPlayer(player, before);
            }
            case "use" -> {
                ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
                if (stack.m_41619_()) System.out.println("[jeu] Tu n'as rien en main.");
                else if (player.m_36335_().m_41519_(stack.m_41720_())) System.out.println("[jeu] En recharge.");
                else stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
            }
            case "talk" -> {
                // Unlike Minecraft, which interacts with the entity under the crosshair, talk and
                // attack pick the nearest non-player, non-item entity within 5 blocks, wherever
                // the player looks.
                Entity e = nearest(Entity.class);
                if (e == null) System.out.println("[jeu] Personne à moins de 5 blocs.");
                else if (e.m_6096_(player, InteractionHand.MAIN_HAND) == InteractionResult.PASS) e.m_6096_(player, InteractionHand.OFF_HAND);
            }
            case "summon" -> {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(w[1]));
                Entity e = type == null ? null : type.m_20615_(level);
                if (e == null) {
                    System.out.println("[jeu] Entité inconnue : " + w[1]);
                    return;
                }
                Vec3 at = player.m_20182_().m_82549_(player.m_20154_().m_82542_(1, 0, 1).m_82541_().m_82490_(2));
                e.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, player.m_146908_() + 180, 0);
                if (e instanceof Mob mob) mob.m_6518_(level, level.m_6436_(e.m_20183_()), MobSpawnType.COMMAND, null, null);
                level.m_7967_(e);
                System.out.println("[jeu] " + e.m_7755_().getString() + " apparaît en " + e.m_20183_());
            }
            case "attack" -> attack();
            case "click" -> {
                if (mc.f_91080_ == null) System.out.println("[jeu] Aucun écran ouvert.");
                else mc.f_91080_.m_6375_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0);
            }
            case "screen" -> {
                mc.screenshot(new File(w[1]));
                System.out.println("[jeu] Capture : " + w[1]);
            }
            case "look" -> look(level);
            case "respawn" -> respawn(level);
            case "restart" -> {
                System.out.println("[serveur] Sauvegarde, puis redémarrage.");
                start(server.save());
            }
            default -> System.out.println("[jeu] Actions : op, tick N, tp X Y Z, give ID [N], hold ID, use, talk, summon ID,"
                    + " attack, click X Y, screen FICHIER, look, respawn, restart, quitter ; ou une commande /...");
        }
    }

    private Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) System.out.println("[jeu] Objet inconnu : " + id);
        return item;
    }

    private <T extends Entity> T nearest(Class<T> type) {
        return player.m_9236_().m_6443_(type, player.m_20191_().m_82400_(5),
                e -> e != player && !(e instanceof Player) && !(e instanceof ItemEntity) && e.m_20280_(player) <= 25)
                .stream().min(Comparator.comparingDouble(e -> e.m_20280_(player))).orElse(null);
    }

    /** Hits the nearest living non-player with the held item until it dies, 1000 hits at most. */
    private void attack() {
        LivingEntity target = nearest(LivingEntity.class);
        if (target == null) {
            System.out.println("[jeu] Rien à frapper à moins de 5 blocs.");
            return;
        }
        // One attack action here hits again and again until the target dies or 1000 hits are made,
        // where a Minecraft attack is a single hit scaled by the attack cooldown; no cooldown
        // applies here.
        int hits = 0;
        while (target.m_6084_() && hits < 1000) {
            hits++;
            ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
            float damage = 1 + (stack.m_41720_() instanceof SwordItem s ? s.m_43299_() : 0);
            if (target.m_6469_(player.m_269291_().m_269075_(player), damage) && !stack.m_41619_())
                stack.m_41720_().m_7579_(stack, target, player);
        }
        System.out.println("[jeu] " + target.m_7755_().getString().replaceAll("\u00a7.", "")
                + (target.m_6084_() ? " résiste encore après " : " est vaincu en ") + hits + " coup(s).");
    }

    private void look(ServerLevel level) {
        for (Entity e : level.m_6443_(Entity.class, player.m_20191_().m_82400_(64), e -> e != player)) {
            String what = e instanceof ItemEntity it ? " : " + it.m_32055_()
                    : e instanceof LivingEntity l ? String.format(" vie %.1f/%.1f", l.m_21223_(), l.m_21233_())
                    + (l.m_21221_().isEmpty() ? "" : ", effets " + l.m_21221_().values()) : "";
            System.out.println("[vue] " + e.m_6095_() + " en " + e.m_20182_() + what
                    + (e.m_8077_() ? " « " + e.m_7755_().getString().replaceAll("\u00a7.", "") + " »" : ""));
        }
        System.out.println(String.format("[vue] Joueur en %s, vie %.1f/%.1f, effets %s", player.m_20182_(),
                player.m_21223_(), player.m_21233_(), player.m_21221_().values()));
        System.out.println("[vue] En main : " + player.m_21120_(InteractionHand.MAIN_HAND));
        System.out.println("[vue] Inventaire : " + player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList()
                + ", main gauche : " + player.m_150109_().f_35976_.get(0));
    }

    /** The player dies and comes back at the world spawn as a new entity (PlayerEvent.Clone). */
    private void respawn(ServerLevel level) {
        ServerPlayer old = player;
        old.m_6667_(level.m_269111_().m_269341_());
        level.removePlayer(old);
        player = new ServerPlayer(server, level, "Joueur");
        player.m_20084_(old.m_20148_());
        player.setOpLevel(old.m_20310_(4) ? 4 : 0);
        // The new player is put on the highest block of column 0, 0, while Minecraft respawns a
        // player at a bed or anchor, or at the world spawn point spread within the spawn radius.
        player.m_6034_(0.5, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        level.m_7967_(player);
        Minecraft.m_91087_().f_91074_ = player;
        System.out.println("[jeu] Tu es mort, puis tu réapparais en " + player.m_20183_() + ".");
    }
}
