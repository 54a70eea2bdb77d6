/*
 * Shows the quest dialog on a fixed 456 by 290 panel that is scaled down and centred to fit the
 * screen. A list on the left picks a boss index, sel, and the right side draws that boss's
 * details, a live 3D preview, three objectives with progress bars, and coordinate boxes. The
 * server state is held in st, which update() replaces, and sel is local. The buttons depend on
 * both, so buildButtons must be rerun whenever either changes. Clicks send ActionPackets to the
 * server. Mouse positions go through lx/ly, the inverse of the translate and scale applied in
 * m_88315_, so hit tests and drawing share panel units.
 */
package com.fenrebex.client;

import com.fenrebex.ActionPacket;
import com.fenrebex.BossEntity;
import com.fenrebex.BossType;
import com.fenrebex.ModEntities;
import com.fenrebex.Net;
import com.fenrebex.StatePacket;
import com.fenrebex.Task;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Quest dialog with gold frames, a 3D boss preview,
 * and three objectives (kill or collect) that reveal X, Z, then Y.
 */
public class QuestScreen extends Screen {

    /**
     * Every layout coordinate below is in these panel units, before scale is applied.
     */
    private static final int LW = 456, LH = 290;
    private static final int GOLD = 0xFFB8902C, PANEL = 0xFF17131C,
            INK = 0xFFFFFFFF, MUTED = 0xFFAAAAAA, LOCKED = 0xFF444444, DONE = 0xFF2F7A3A;

    /**
     * ACCENT, LORE and SIGNATURE are indexed by sel and hold eight entries each. Their length must
     * stay at least BossType.values().length, or selecting a later boss throws.
     */
    private static final int[] ACCENT = {
        0xFF6FD6FF, 0xFF6BCB4A, 0xFFE8C24A, 0xFFFF7A1F, 0xFF8FE88F, 0xFF6F9CFF, 0xFFC060F0, 0xFFFF4060};
    private static final String[] LORE = {
        "Un bonhomme de neige géant né d'un blizzard éternel. Son souffle gèle tout sur son passage.",
        "Gardien d'une forêt oubliée. Ses racines empoisonnent quiconque ose approcher.",
        "Pharaon éveillé dans les dunes. Il aveugle ses ennemis dans des tempêtes de sable.",
        "Brute de roche en fusion. Chaque pas fait trembler le sol, chaque coup embrase.",
        "Roi d'une armée de squelettes. Sa faux flétrit la vie elle-même.",
        "Titan des nuages d'orage. La foudre répond à son moindre geste.",
        "Dragon d'ombre venu de l'End. Il disparaît et frappe dans votre dos.",
        "Dieu du néant. Il attire ses proies vers l'oubli. Le dernier défi."};
    private static final String[] SIGNATURE = {
        "Blizzard", "Racines", "Tempête de sable", "Pluie de feu",
        "Moisson d'âmes", "Orage", "Souffle du dragon", "Trou noir"};

    /**
     * st is replaced whole by update(). sel is the boss shown and is changed only by clicks in the
     * left list and by the constructor.
     */
    private StatePacket st;
    private int sel;

    private static final class Btn {
        final int x, y, w, h; final String label; final Runnable action; final boolean enabled;
        Btn(int x, int y, int w, int h, String l, Runnable a, boolean e) {
            this.x = x; this.y = y; this.w = w; this.h = h; label = l; action = a; enabled = e;
        }
        boolean hit(int mx, int my) { return mx >= x && mx < x + w && my >= y && my < y + h; }
    }
    /**
     * A non-empty feedback string is drawn for 5000 ms after feedbackTime.
     */
    private String feedback = ""; private long feedbackTime;
    /**
     * One cached preview entity per boss type, created lazily by draw and then reused.
     */
    private final BossEntity[] previews = new BossEntity[BossType.values().length];
    private final List<Btn> btns = new ArrayList<>();

    /**
     * scale is at most 1. ox and oy are the panel's top-left in screen pixels, and all three are
     * set in m_7856_.
     */
    private float scale = 1f; private int ox, oy;

    public QuestScreen(StatePacket st) {
        super(Component.m_237113_("Maître des Quêtes"));
        this.st = st;
        // The dialog opens on the active quest if there is one. Otherwise it opens on the next
        // boss, clamped to the last index, so a progress of 8 with 8 types selects 7.
        sel = st.active >= 0 ? st.active : Math.min(st.progress, BossType.values().length - 1);
    }

    public void update(StatePacket s) {
        // An empty message keeps the previous feedback. Buttons are rebuilt because which ones
        // exist and whether hand-in is enabled depend on st.
        st = s; if (!s.msg.isEmpty()) { feedback = s.msg; feedbackTime = System.currentTimeMillis(); } buildButtons();
    }

    @Override public boolean m_7043_() { return false; }

    // ---- task helpers -----------------------------------------------------

    private int taskProgress(Task t) {
        // Kill tasks read the server's kill count for the current objective, capped at the target.
        if (t.isKill()) return Math.min(st.kills, t.count());
        // Collect tasks sum stack sizes of matching items across the two local-player inventory
        // lists read below. The result is 0 when there is no client or player, and it is capped at
        // the target.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(t.id()));
        int n = 0;
        if (f_96541_ != null && f_96541_.f_91074_ != null) {
            for (ItemStack s : f_96541_.f_91074_.m_150109_().f_35974_) if (s.m_150930_(item)) n += s.m_41613_();
            for (ItemStack s : f_96541_.f_91074_.m_150109_().f_35976_) if (s.m_150930_(item)) n += s.m_41613_();
        }
        return Math.min(n, t.count());
    }

    private boolean currentTaskDone() {
        // With no active quest, or after all three sub-objectives (sub 3), nothing is pending.
        // This also keeps the tasks[st.sub] index in range.
        if (st.active < 0 || st.sub >= 3) return false;
        Task t = BossType.values()[st.active].tasks[st.sub];
        return taskProgress(t) >= t.count();
    }

    /**
     * The boss argument matters only for ACCEPT and REPLAY; the other actions pass 0.
     */
    private void send(int action, int boss) { Net.CH.sendToServer(new ActionPacket(action, boss)); }

    // ---- layout -----------------------------------------------------------

    @Override
    protected void m_7856_() {
        // Fits the panel plus a 6-unit frame into the screen's horizontal and vertical extents
        // minus an 8-pixel margin, and never scales up. For a 400 by 300 screen: 392/462 gives
        // 0.848 and 292/296 gives 0.986, so scale is 0.848, ox is 6 and oy is 26.
        scale = Math.min(1f, Math.min((f_96543_ - 8f) / (LW + 6f), (f_96544_ - 8f) / (LH + 6f)));
        ox = (int) ((f_96543_ - LW * scale) / 2f);
        oy = (int) ((f_96544_ - LH * scale) / 2f);
        buildButtons();
    }

    private void buildButtons() {
        // Button rules: for the next boss, show hand-in and abandon if it is active, accept if no
        // quest is active, and nothing if another quest is active. For a beaten boss, show cancel
        // if any replay is running, else replay. Locked bosses get only the close button, which is
        // always added.
        btns.clear();
        int x = 150, y = 262, prog = st.progress, total = BossType.values().length;
        if (sel == prog && prog < total) {
            if (st.active == sel) {
                btns.add(new Btn(x, y, 110, 20, "Rendre l'objectif", () -> send(ActionPacket.HAND_IN, 0), st.sub < 3 && currentTaskDone()));
                btns.add(new Btn(x + 114, y, 84, 20, "Abandonner", () -> send(ActionPacket.ABANDON, 0), true));
            } else if (st.active < 0) {
                btns.add(new Btn(x, y, 130, 20, "Accepter la quête", () -> send(ActionPacket.ACCEPT, sel), true));
            }
        } else if (sel < prog) {
            if (st.replayType >= 0) btns.add(new Btn(x, y, 130, 20, "Annuler le combat", () -> send(ActionPacket.CANCEL_REPLAY, 0), true));
            else btns.add(new Btn(x, y, 130, 20, "Relancer le boss", () -> send(ActionPacket.REPLAY, sel), true));
        }
        // 386 plus 60 ends at 446, the right edge of the detail panel (dx plus dw).
        btns.add(new Btn(386, y, 60, 20, "Fermer", this::m_7379_, true));
    }

    /**
     * These invert the render transform. With ox 100 and scale 0.5, screen x 300 maps to panel x
     * 400.
     */
    private int lx(double mx) { return (int) ((mx - ox) / scale); }
    private int ly(double my) { return (int) ((my - oy) / scale); }

    @Override
    public boolean m_6375_(double raw_x, double raw_y, int btn) {
        int x = lx(raw_x), y = ly(raw_y);
        // Buttons are tested before the list. Disabled buttons ignore clicks, which then fall
        // through to the list and to super.
        for (Btn b : btns) if (b.enabled && b.hit(x, y)) { click(); b.action.run(); return true; }
        // boss selection (left list)
        for (int i = 0; i < BossType.values().length; i++) {
            // Rows are 26 tall at a 29-unit pitch from y 36, matching draw, so row 2 spans 94 to
            // 120 inclusive. Clicking the selected row does nothing here.
            int ry = 36 + i * 29;
            if (x >= 10 && x <= 140 && y >= ry && y <= ry + 26 && i != sel) { sel = i; click(); buildButtons(); return true; }
        }
        return super.m_6375_(raw_x, raw_y, btn);
    }

    private void click() { f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F)); }

    // ---- drawing ----------------------------------------------------------

    private static void box(GuiGraphics g, int x1, int y1, int x2, int y2, int border, int fill) {
        // The border is a full rectangle with the fill drawn 1 unit inside it.
        g.m_280509_(x1, y1, x2, y2, border);
        g.m_280509_(x1 + 1, y1 + 1, x2 - 1, y2 - 1, fill);
    }

    private static void bar(GuiGraphics g, int x, int y, int w, int h, float frac, int color) {
        box(g, x, y, x + w, y + h, 0xFF000000, 0xFF1C1C22);
        // frac is clamped to 0..1 and fills the width inside the 1-unit border, so w 178 at frac
        // 0.5 fills 88. The second fill adds a one-row highlight along the top.
        int fw = (int) ((w - 2) * Math.max(0f, Math.min(1f, frac)));
        if (fw > 0) {
            g.m_280509_(x + 1, y + 1, x + 1 + fw, y + h - 1, color);
            g.m_280509_(x + 1, y + 1, x + 1 + fw, y + 2, 0x66FFFFFF);
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int raw_mx, int raw_my, float pt) {
        // The background is drawn before the pose push, so it stays unscaled. The push and pop
        // must stay paired.
        m_280273_(g);
        // The mouse is converted by hand because the pose change affects only drawing, not input
        // coordinates.
        int mx = lx(raw_mx), my = ly(raw_my);
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(ox, oy, 0);
        g.m_280168_().m_85841_(scale, scale, 1f);
        draw(g, mx, my);
        g.m_280168_().m_85849_();
    }

    private void draw(GuiGraphics g, int mx, int my) {
        Font f = this.f_96547_;
        BossType[] all = BossType.values();
        BossType t = all[sel];
        int accent = ACCENT[sel];

        // outer frame + background
        g.m_280509_(-3, -3, LW + 3, LH + 3, 0xFF000000);
        g.m_280509_(-2, -2, LW + 2, LH + 2, GOLD);
        g.m_280509_(-1, -1, LW + 1, LH + 1, 0xFF3A2A08);
        g.m_280509_(0, 0, LW, LH, 0xF2100C14);
        g.m_280024_(0, 0, LW, 30, 0xFF2C1A40, 0xF2100C14);
        // corner ornaments
        for (int i = 0; i < 4; i++) {
            // Bit 0 of i picks left or right, and bit 1 picks top or bottom, so i = 3 is the
            // bottom-right ornament at (LW-2, LH-2).
            int cx = (i & 1) == 0 ? -4 : LW - 2, cy = (i & 2) == 0 ? -4 : LH - 2;
            g.m_280509_(cx, cy, cx + 6, cy + 6, 0xFFFFD866);
            g.m_280509_(cx + 1, cy + 1, cx + 5, cy + 5, GOLD);
        }

        // header banner
        g.m_280168_().m_85836_();
        // LW / 2 centres the scaled title on the panel.
        g.m_280168_().m_252880_(LW / 2, 7, 0); g.m_280168_().m_85841_(1.5f, 1.5f, 1f);
        g.m_280137_(f, "MAÎTRE DES QUÊTES", 0, 0, 0xFFFFD866);
        g.m_280168_().m_85849_();
        g.m_280509_(20, 28, LW - 20, 29, GOLD);

        // boss list (left)
        for (int i = 0; i < all.length; i++) {
            int x = 10, y = 36 + i * 29;
            // Indices below progress are beaten, the one equal to progress is available, and later
            // ones are locked.
            boolean done = i < st.progress, avail = i == st.progress, hov = mx >= x && mx <= x + 130 && my >= y && my <= y + 26;
            int border = i == sel ? ACCENT[i] : done ? DONE : avail ? GOLD : LOCKED;
            int fill = i == sel ? 0xFF2A2030 : hov ? 0xFF221B28 : PANEL;
            box(g, x, y, x + 130, y + 26, border, fill);
            g.m_280509_(x + 4, y + 4, x + 8, y + 22, done ? 0xFF3FBF55 : avail ? 0xFFFFC840 : 0xFF555555);
            int tc = i > st.progress ? 0xFF777777 : INK;
            // Only the text before the first comma of the title fits the 130-wide row.
            g.m_280056_(f, (i + 1) + ". " + all[i].title.split(",")[0], x + 13, y + 5, tc, false);
            // "En cours" appears only for the active index when it is not already beaten.
            String tag = done ? "Terminée" : (i == st.active ? "En cours" : (avail ? "Disponible" : "Verrouillée"));
            g.m_280056_(f, tag, x + 13, y + 15, done ? 0xFF6FDF7F : (avail ? 0xFFFFD866 : 0xFF777777), false);
        }

        // detail panel (right)
        int dx = 150, dy = 34, dw = 296;

        // title
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(dx, dy, 0); g.m_280168_().m_85841_(1.25f, 1.25f, 1f);
        g.m_280056_(f, t.title, 0, 0, accent, true);
        g.m_280168_().m_85849_();
        // Lore wraps to dw - 100 = 196 units so it clears the preview box at dx + dw - 90, and at
        // most four lines are drawn.
        List<FormattedCharSequence> lore = f.m_92923_(Component.m_237113_(LORE[sel]), dw - 100);
        for (int i = 0; i < Math.min(lore.size(), 4); i++) g.m_280649_(f, lore.get(i), dx, dy + 15 + i * 9, 0xFFB5B0C0, false);

        // difficulty pips, HP, signature
        g.m_280056_(f, "Difficulté", dx, dy + 54, MUTED, false);
        // There is one pip per boss, filled up to and including sel, so sel 2 fills three pips.
        for (int i = 0; i < all.length; i++)
            g.m_280509_(dx + 52 + i * 7, dy + 54, dx + 57 + i * 7, dy + 61, i <= sel ? accent : 0xFF2A2A30);
        g.m_280056_(f, "Vie " + t.health + "   Dégâts " + t.damage, dx, dy + 66, INK, false);
        g.m_280056_(f, "Capacité : " + SIGNATURE[sel], dx, dy + 78, 0xFFFF9966, false);

        // rewards row
        g.m_280480_(new ItemStack(Items.f_42616_), dx, dy + 88);
        g.m_280056_(f, "x" + t.rewardEmeralds, dx + 17, dy + 93, 0xFF55FF77, false);
        // rx moves right past each drawn count by its text width plus an 8-unit gap, so the next
        // reward never overlaps.
        int rx = dx + 17 + f.m_92895_("x" + t.rewardEmeralds) + 8;
        if (t.rewardDiamonds > 0) {
            g.m_280480_(new ItemStack(Items.f_42415_), rx, dy + 88);
            g.m_280056_(f, "x" + t.rewardDiamonds, rx + 17, dy + 93, 0xFF66E0FF, false);
            rx += 17 + f.m_92895_("x" + t.rewardDiamonds) + 8;
        }
        // The extra "+ arme" text shows only for indices 2 and 4.
        g.m_280056_(f, "+ armure" + (sel == 2 || sel == 4 ? " + arme" : ""), rx, dy + 93, 0xFFFFD866, false);

        // 3D preview framed (top-right of panel)
        int px = dx + dw - 90, py = dy;
        box(g, px, py, px + 90, py + 104, accent, 0xFF0C0A10);
        g.m_280024_(px + 1, py + 1, px + 89, py + 103, 0xFF18142A, 0xFF0A0810);
        // Created only when a client level exists. If none exists, the preview is skipped and
        // creation is tried again on the next frame.
        if (previews[sel] == null && f_96541_ != null && f_96541_.f_91073_ != null)
            previews[sel] = ModEntities.BOSSES.get(t).get().m_20615_(f_96541_.f_91073_);
        BossEntity ent = previews[sel];
        if (ent != null) {
            // This field is driven from the wall clock at one step per 50 ms, wrapped at 24000 so
            // the float age the model animates with stays precise; the raw tick count overflows int.
            ent.f_19797_ = (int) (System.currentTimeMillis() / 50L % 24000L);
            // Taller bosses are drawn smaller, and heights under 2.5 are treated as 2.5. Height 4
            // gives 20, and any height up to 2.5 gives 32.
            int previewScale = (int) (82f / Math.max(2.5f, t.height));
            // The last two offsets, taken from a point near the preview's upper middle, make the
            // model turn toward the mouse.
            InventoryScreen.m_274545_(g, px + 45, py + 98, previewScale, px + 45 - mx, py + 40 - my, ent);
        }

        // objectives (middle band)
        int objY = dy + 110;
        g.m_280056_(f, "OBJECTIFS", dx, objY, 0xFFFFD866, false);
        g.m_280509_(dx + 54, objY + 4, dx + dw, objY + 5, 0xFF4A3A18);
        boolean cur = sel == st.active;
        String[] axis = {"X", "Z", "Y"};
        // The order X, Z, Y matches axis. StatePacket.HIDDEN marks a coordinate not yet revealed.
        int[] revealed = {st.x, st.z, st.y};
        for (int i = 0; i < 3; i++) {
            Task task = t.tasks[i];
            int ry = objY + 12 + i * 24;
            // An objective counts as done if the boss is beaten or the active quest is past it.
            // Live progress is read only for the active quest's current sub-objective.
            boolean done = sel < st.progress || (cur && i < st.sub);
            boolean curTask = cur && i == st.sub;
            int lc = done ? 0xFF6FDF7F : curTask ? INK : 0xFF888888;
            g.m_280056_(f, (done ? "[OK] " : (i + 1) + ". ") + task.label(), dx, ry, lc, false);
            // Done rows show the full count, the current row shows live progress, and later rows
            // show 0.
            int cnt = done ? task.count() : (curTask ? taskProgress(task) : 0);
            // A target of 0 draws an empty bar instead of dividing by zero.
            bar(g, dx, ry + 11, dw - 118, 7, task.count() == 0 ? 0 : cnt / (float) task.count(), done ? 0xFF3FBF55 : accent);
            g.m_280056_(f, cnt + "/" + task.count(), dx + dw - 112, ry + 10, 0xFFCCCCCC, false);

            // coordinate box
            String val; int vc;
            // Beaten bosses show X and Z from the type itself, while Y stays "?".
            if (sel < st.progress) { val = i == 0 ? String.valueOf(t.x) : (i == 1 ? String.valueOf(t.z) : "?"); vc = i == 2 ? 0xFF777777 : INK; }
            else if (cur && revealed[i] != StatePacket.HIDDEN) { val = String.valueOf(revealed[i]); vc = INK; }
            else { val = "???"; vc = 0xFF777777; }
            int cxp = dx + dw - 70;
            box(g, cxp, ry, cxp + 70, ry + 20, GOLD, 0xFF18121E);
            g.m_280056_(f, axis[i] + " : " + val, cxp + 5, ry + 6, vc, false);
        }
        String info; int infoColor = MUTED;
        // The chain is ordered, and the first match wins. Locked beats available, and the
        // active-quest messages are checked before the replay ones.
        if (sel > st.progress) info = "Vaincs d'abord le boss précédent.";
        else if (sel == st.progress && st.active != sel)
            info = st.active >= 0 ? "Termine ta quête en cours." : "Accepte la quête pour commencer.";
        else if (cur && st.sub >= 3) { info = "Tous les objectifs sont remplis : va affronter le boss !"; infoColor = 0xFFFF6666; }
        else if (cur) info = "Valide chaque objectif auprès du Maître pour obtenir X, Z puis Y.";
        else if (st.replayType == sel) { info = "Combat lancé en X=" + st.replayX + " Z=" + st.replayZ + " (le décor disparaît à la fin)."; infoColor = 0xFFFFD866; }
        else if (st.replayType >= 0) info = "Un autre combat est déjà en cours : annule-le d'abord.";
        else { info = "Boss vaincu ! Tu peux le relancer, il apparaît au hasard près de toi."; infoColor = 0xFF6FDF7F; }
        // The info line sits at objY + 88, below the third row, whose box ends at objY + 80.
        g.m_280056_(f, info, dx, objY + 12 + 72 + 4, infoColor, false);
        if (!feedback.isEmpty() && System.currentTimeMillis() - feedbackTime < 5000)
            g.m_280056_(f, feedback, dx, objY + 12 + 72 + 15, INK, false);

        // buttons
        for (Btn b : btns) {
            // Hover highlighting applies only to enabled buttons, matching the click rule.
            boolean hov = b.enabled && b.hit(mx, my);
            int col = b.enabled ? (hov ? 0xFF6B4E10 : 0xFF3F2E0A) : 0xFF222024;
            g.m_280509_(b.x, b.y, b.x + b.w, b.y + b.h, 0xFF000000);
            g.m_280509_(b.x + 1, b.y + 1, b.x + b.w - 1, b.y + b.h - 1, b.enabled ? GOLD : LOCKED);
            g.m_280509_(b.x + 2, b.y + 2, b.x + b.w - 2, b.y + b.h - 2, col);
            // A translucent white gradient over the upper half gives the button its gloss.
            g.m_280024_(b.x + 2, b.y + 2, b.x + b.w - 2, b.y + b.h / 2, 0x33FFFFFF, 0x00FFFFFF);
            // The label is centred assuming 8-unit-tall text, so a 20-tall button places it 6
            // units down.
            g.m_280137_(f, b.label, b.x + b.w / 2, b.y + (b.h - 8) / 2, b.enabled ? 0xFFFFE08A : 0xFF777777);
        }
    }
}
