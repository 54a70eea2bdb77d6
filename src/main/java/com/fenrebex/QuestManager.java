/*
 * Runs a linear chain of boss quests per player, with all state kept in one compound inside the
 * player's persistent data. A quest can be accepted only at the index equal to the number of
 * bosses already beaten. It then advances through three hand-ins at the quest giver, each
 * consuming items or checking a kill counter fed by onKill, paying emeralds and revealing one boss
 * coordinate. Once sub reaches 3, onBossKilled closes the quest and raises progress. Every GUI
 * action ends with sync, which rebuilds the full state packet and sends it to that player only.
 */
package com.fenrebex;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Cœur du système de quêtes (logique serveur sauf lecture client).
 *
 * État du joueur stocké dans le NBT persistant :
 *   progress : nb de boss vaincus (= index de la prochaine quête disponible)
 *   active   : index de la quête en cours (-1 = aucune)
 *   sub      : sous-quête courante 0..3
 *   kills     : progression du tueur (objectif KILL)
 */
public final class QuestManager {

    private static final String KEY = "fenrebex";
    /**
     * Upper bound for quest indices and for stored progress.
     */
    private static final int BOSSES = BossType.values().length;

    private QuestManager() {}

    // =====================================================================
    // Données joueur
    // =====================================================================
    private static CompoundTag data(Player p) {
        // The compound is created lazily with active seeded to -1 so a fresh player has no quest;
        // the other keys are left unset until first written.
        CompoundTag root = p.getPersistentData();
        if (!root.m_128425_(KEY, 10)) { // 10 = tag composé
            CompoundTag n = new CompoundTag();
            n.m_128405_("active", -1);
            root.m_128365_(KEY, n);
        }
        return root.m_128469_(KEY);
    }

    public static int progress(Player p) { return data(p).m_128451_("progress"); }
    public static int active(Player p) { return data(p).m_128451_("active"); }
    public static int sub(Player p) { return data(p).m_128451_("sub"); }

    /**
     * Dropping the whole compound returns the player to the initial state; the next data() call
     * recreates it with active -1.
     */
    public static void reset(Player p) { p.getPersistentData().m_128473_(KEY); }

    /** Fixe la progression. N'accorde PAS les récompenses. */
    public static void bypass(ServerPlayer p, int n) {
        CompoundTag d = data(p);
        // n is clamped to 0..BOSSES (e.g. -3 becomes 0), and any active quest is dropped along
        // with its sub-quest and kill count.
        d.m_128405_("progress", Math.max(0, Math.min(n, BOSSES)));
        d.m_128405_("active", -1);
        d.m_128405_("sub", 0);
        d.m_128405_("kills", 0);
        sync(p, false, "");
    }

    /** Copie les données de quête d'un joueur à un autre. */
    public static void copy(Player from, Player to) {
        if (from.getPersistentData().m_128425_(KEY, 10)) {
            // If the source has no quest compound, the target's existing data is left as it is.
            to.getPersistentData().m_128365_(KEY, from.getPersistentData().m_128469_(KEY).m_6426_());
        }
    }

    // =====================================================================
    // Réseau
    // =====================================================================
    private static boolean nearNpc(ServerPlayer p) {
        if (p.m_20310_(2)) return true; // op : toujours autorisé
        // Apart from the operator check above, only players in the overworld can qualify.
        if (p.m_9236_().m_46472_() != Level.f_46428_) return false;
        // PNJ en (-500, -500), rayon de 20 blocs
        double dx = p.m_20185_() + 500.0;
        // Horizontal distance only, compared squared to avoid a root: a player at X=-488, Z=-484
        // gives dx=12, dz=16, 144+256=400, exactly the 20-block limit and still accepted; height
        // is ignored.
        double dz = p.m_20189_() + 500.0;
        return dx * dx + dz * dz <= 400.0;
    }

    private static void chat(ServerPlayer p, String s) {
        p.m_213846_(Component.m_237113_(s));
    }

    /** Paquet d'état envoyé à un joueur. */
    public static StatePacket state(ServerPlayer p, boolean open, String msg) {
        CompoundTag d = data(p);
        // A non-negative active value is used directly as a BossType index, so it must stay within
        // 0..BOSSES-1.
        int a = d.m_128451_("active"), sub = d.m_128451_("sub");
        // Coordinates are revealed one per finished sub-quest: X at sub 1, Z at sub 2, Y at sub 3.
        // Unrevealed ones stay StatePacket.HIDDEN, which status() prints as "???".
        int x = StatePacket.HIDDEN, y = StatePacket.HIDDEN, z = StatePacket.HIDDEN;
        if (a >= 0) {
            BossType t = BossType.values()[a];
            ServerLevel ow = p.m_20194_().m_129783_();
            if (sub >= 1) x = t.x;
            if (sub >= 2) z = t.z;
            // Y is not stored on the type but looked up through BossLocations in the overworld
            // each time a packet is built at sub 3.
            if (sub >= 3) y = BossLocations.get(ow).floorY(ow, t);
        }
        // With no replay arena for this player, the replay fields fall back to type -1 and
        // coordinates 0.
        ArenaData.Arena r = ArenaManager.replayOf(p.m_20194_().m_129783_(), p.m_20148_());
        return new StatePacket(open, d.m_128451_("progress"), a, sub, d.m_128451_("kills"),
                x, y, z,
                r == null ? -1 : r.type, r == null ? 0 : r.x, r == null ? 0 : r.z, msg);
    }

    public static void sync(ServerPlayer p, boolean open, String msg) {
        Net.CH.send(PacketDistributor.PLAYER.with(() -> p), state(p, open, msg));
    }

    /** Le joueur a cliqué sur le PNJ : ouvre la GUI. */
    public static void talk(ServerPlayer p) { sync(p, true, ""); }

    /** Un bouton de la GUI a été cliqué. */
    public static void action(ServerPlayer p, int action, int idx) {
        // Unknown action codes give an empty message but still reach sync, so the client gets
        // fresh state after any click.
        String msg = switch (action) {
            case ActionPacket.ACCEPT -> accept(p, idx);
            case ActionPacket.HAND_IN -> handIn(p);
            case ActionPacket.ABANDON -> abandon(p);
            case ActionPacket.REPLAY -> replay(p, idx);
            case ActionPacket.CANCEL_REPLAY -> cancelReplay(p);
            default -> "";
        };
        sync(p, false, msg);
    }

    // =====================================================================
    // Actions
    // =====================================================================
    private static String accept(ServerPlayer p, int idx) {
        // Checks run in order: index range, proximity, no active quest, then idx equal to
        // progress, which makes quests strictly sequential; with progress 2, only idx 2 passes. An
        // out-of-range idx returns an empty message.
        if (idx < 0 || idx >= BOSSES) return "";
        if (!nearNpc(p)) return "§cTu dois être près du Maître des Quêtes.";
        if (active(p) >= 0) return "§cTu as déjà une quête active.";
        if (idx != progress(p)) return "§cCette quête n'est pas disponible.";
        CompoundTag d = data(p);
        d.m_128405_("active", idx);
        d.m_128405_("sub", 0);
        d.m_128405_("kills", 0);
        chat(p, "§6Quête acceptée : §f" + BossType.values()[idx].title);
        return "§aQuête acceptée !";
    }

    private static String abandon(ServerPlayer p) {
        // Progress is untouched, so the same quest can be accepted again from the start;
        // abandoning with no active quest also succeeds.
        if (!nearNpc(p)) return "§cTu dois être près du Maître des Quêtes.";
        CompoundTag d = data(p);
        d.m_128405_("active", -1);
        d.m_128405_("sub", 0);
        d.m_128405_("kills", 0);
        return "§eQuête abandonnée.";
    }

    private static String replay(ServerPlayer p, int idx) {
        ServerLevel ow = p.m_20194_().m_129783_();
        // Only bosses already beaten can be replayed: with progress 3, indices 0 to 2 are allowed.
        // A second replay is refused while one is still running.
        if (idx < 0 || idx >= progress(p)) return "§cTermine d'abord cette quête.";
        if (p.m_9236_().m_46472_() != Level.f_46428_) return "§cDisponible uniquement dans l'Overworld.";
        if (ArenaManager.replayOf(ow, p.m_20148_()) != null) {
            return "§cTu as déjà un combat lancé : termine-le ou annule-le.";
        }
        // The arena returned by startReplay supplies the coordinates shown in chat and in the
        // returned message.
        ArenaData.Arena a = ArenaManager.startReplay(ow, p, BossType.values()[idx]);
        chat(p, "§6Combat lancé : §f" + BossType.values()[idx].title
                + " §7— X=" + a.x + " Z=" + a.z + " (le boss apparaît dans quelques secondes)");
        return "§aBoss lancé en X=" + a.x + " Z=" + a.z;
    }

    private static String cancelReplay(ServerPlayer p) {
        ServerLevel ow = p.m_20194_().m_129783_();
        ArenaData.Arena a = ArenaManager.replayOf(ow, p.m_20148_());
        // With no replay running, this returns an empty message and changes nothing.
        if (a == null) return "";
        ArenaManager.cancel(ow, a);
        return "§eCombat annulé, le décor est restauré.";
    }

    // =====================================================================
    // Objectifs
    // =====================================================================
    private static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    private static int countItems(ServerPlayer p, String id) {
        Item it = item(id);
        int n = 0;
        // Sums stack sizes across the same two inventory lists that removeItems drains, so
        // counting and removal cover the same slots.
        for (ItemStack s : p.m_150109_().f_35974_) if (s.m_150930_(it)) n += s.m_41613_();
        for (ItemStack s : p.m_150109_().f_35976_) if (s.m_150930_(it)) n += s.m_41613_();
        return n;
    }

    /**
     * Takes from matching stacks in list order until amount reaches zero; if less is present, it
     * removes what it finds and stops, which is why handIn checks the count first.
     */
    private static void removeItems(ServerPlayer p, String id, int amount) {
        Item it = item(id);
        for (ItemStack s : p.m_150109_().f_35974_) {
            if (amount <= 0) return;
            if (s.m_150930_(it)) {
                int take = Math.min(amount, s.m_41613_());
                s.m_41774_(take);
                amount -= take;
            }
        }
        for (ItemStack s : p.m_150109_().f_35976_) {
            if (amount <= 0) return;
            if (s.m_150930_(it)) {
                int take = Math.min(amount, s.m_41613_());
                s.m_41774_(take);
                amount -= take;
            }
        }
    }

    private static void give(ServerPlayer p, Item it, int amount) {
        // Splits the amount into stacks of at most 64: 150 becomes 64, 64 and 22.
        while (amount > 0) {
            int n = Math.min(64, amount);
            ItemHandlerHelper.giveItemToPlayer(p, new ItemStack(it, n));
            amount -= n;
        }
    }

    private static int taskProgress(ServerPlayer p, Task task) {
        // Capped at count so the shown progress never exceeds the goal; kill tasks read the stored
        // counter, while item tasks recount the inventory on each call.
        return task.isKill()
                ? Math.min(data(p).m_128451_("kills"), task.count())
                : Math.min(countItems(p, task.id()), task.count());
    }

    /** Valide la sous-quête si l'objectif est atteint et près du PNJ. */
    private static String handIn(ServerPlayer p) {
        // Only sub-quests 0 to 2 are handed in here; sub 3 means just the boss kill remains, which
        // onBossKilled handles.
        int a = active(p);
        if (a < 0) return "§cTu n'as pas de quête active.";
        int sub = sub(p);
        if (sub >= 3) return "§cVa tuer le boss !";
        if (!nearNpc(p)) return "§cRetourne voir le Maître des Quêtes (-500, 166, -500).";
        BossType t = BossType.values()[a];
        Task task = t.tasks[sub];
        if (taskProgress(p, task) < task.count()) {
            return "§cObjectif pas encore atteint (" + taskProgress(p, task) + "/" + task.count() + ").";
        }
        // Item tasks consume exactly count items; kill tasks only see their counter reset below,
        // so the next kill task starts from 0.
        if (!task.isKill()) removeItems(p, task.id(), task.count());
        CompoundTag d = data(p);
        d.m_128405_("sub", sub + 1);
        d.m_128405_("kills", 0);
        // The reward grows with quest index as 3 × (a+1), so quest a=2 pays 9 emeralds per
        // sub-quest.
        give(p, Items.f_42616_, 3 * (a + 1));
        p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1f, 1f);

        ServerLevel ow = p.m_20194_().m_129783_();
        String reveal;
        // The switch uses sub from before the increment: 0 reveals X, 1 reveals Z, 2 (the default)
        // reveals Y, matching what state() exposes at sub 1, 2 and 3.
        switch (sub) {
            case 0 -> reveal = "Coordonnée X : " + t.x;
            case 1 -> reveal = "Coordonnée Z : " + t.z;
            default -> reveal = "Coordonnée Y : " + BossLocations.get(ow).floorY(ow, t)
                    + " — le boss t'attend !";
        }
        chat(p, "§aSous-quête terminée ! §e+" + (3 * (a + 1)) + " émeraudes");
        chat(p, "§b" + reveal);
        return "§a" + reveal;
    }

    /** État de la quête dans le chat. */
    public static void status(ServerPlayer p) {
        // Marks finished sub-quests OK, shows live progress only on the current one, and greys out
        // the rest; coordinates come from state() so chat and GUI hide the same values.
        int a = active(p);
        if (a < 0) {
            chat(p, "§7Aucune quête active. Parle au Maître des Quêtes ou tape /quetes.");
            return;
        }
        BossType t = BossType.values()[a];
        int sub = sub(p);
        chat(p, "§6Quête " + (a + 1) + "/" + BOSSES + " : §f" + t.title);
        for (int i = 0; i < 3; i++) {
            Task task = t.tasks[i];
            String prefix = i < sub ? "§a  [OK] " : (i == sub ? "§f  > " : "§8  - ");
            chat(p, prefix + task.label()
                    + (i == sub ? " §e(" + taskProgress(p, task) + "/" + task.count() + ")" : ""));
        }
        StatePacket s = state(p, false, "");
        chat(p, "§bBoss : X=" + (s.x == StatePacket.HIDDEN ? "???" : s.x)
                + " Y=" + (s.y == StatePacket.HIDDEN ? "???" : s.y)
                + " Z=" + (s.z == StatePacket.HIDDEN ? "???" : s.z));
    }

    /** Mort d'un mob : incrémente le compteur si c'est la cible de la sous-quête. */
    public static void onKill(ServerPlayer p, LivingEntity dead) {
        int a = active(p);
        // Kills are ignored once sub reaches 3, since only the boss remains, and when the current
        // task is an item task.
        if (a < 0 || sub(p) >= 3) return;
        Task task = BossType.values()[a].tasks[sub(p)];
        if (!task.isKill()) return;
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(dead.m_6095_());
        // The killed entity's registry key in namespace:path string form must equal the task id;
        // an unregistered type gives null and is skipped.
        if (key == null || !key.toString().equals(task.id())) return;
        CompoundTag d = data(p);
        // The counter saturates at count: with count 10, an eleventh kill leaves it at 10 and
        // repeats the completion message.
        int k = Math.min(d.m_128451_("kills") + 1, task.count());
        d.m_128405_("kills", k);
        p.m_5661_(Component.m_237113_("§bQuête : " + k + "/" + task.count()), true);
        if (k >= task.count()) {
            chat(p, "§aObjectif atteint ! Retourne voir le Maître des Quêtes (-500, 166, -500).");
        }
    }

    // =====================================================================
    // Victoire sur un boss
    // =====================================================================
    public static void onBossKilled(BossEntity b) {
        ServerLevel sl = (ServerLevel) b.m_9236_();
        BossType t = b.boss();
        int idx = t.ordinal();

        for (ServerPlayer p : sl.m_6907_()) {
            // Only players within 200 blocks of the boss (squared distance 40000) take part, each
            // handled independently.
            if (p.m_20280_(b) > 200 * 200) continue;
            if (b.isReplay()) {
                // Replays pay half the emerald reward by integer division with a floor of 1 (5
                // gives 2, 1 gives 1) and never touch quest state.
                give(p, Items.f_42616_, Math.max(1, t.rewardEmeralds / 2));
                p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_12496_, SoundSource.PLAYERS, 1f, 1f);
                chat(p, "§6§l" + t.title + " est vaincu ! §r§e+" + Math.max(1, t.rewardEmeralds / 2) + " émeraudes");
                chat(p, "§7Le décor va disparaître dans quelques secondes.");
                continue;
            }
            // Only a player who has this exact quest active and has finished all three sub-quests
            // completes it; other nearby players get nothing.
            if (active(p) == idx && sub(p) >= 3) {
                CompoundTag d = data(p);
                // Math.max keeps progress from going backwards if this quest index is below the
                // stored value.
                d.m_128405_("progress", Math.max(progress(p), idx + 1));
                d.m_128405_("active", -1);
                d.m_128405_("sub", 0);
                d.m_128405_("kills", 0);
                give(p, Items.f_42616_, t.rewardEmeralds);
                if (t.rewardDiamonds > 0) give(p, Items.f_42415_, t.rewardDiamonds);
                p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_12496_, SoundSource.PLAYERS, 1f, 1f);
                chat(p, "§6§lQUÊTE TERMINÉE ! §r§f" + t.title + " est vaincu.");
                chat(p, "§eRécompense : " + t.rewardEmeralds + " émeraudes"
                        + (t.rewardDiamonds > 0 ? " + " + t.rewardDiamonds + " diamants" : ""));
                chat(p, idx + 1 < BOSSES
                        ? "§7Retourne voir le Maître des Quêtes pour la suivante."
                        : "§6§lTu as vaincu les 8 boss !");
            }
        }
    }
}
