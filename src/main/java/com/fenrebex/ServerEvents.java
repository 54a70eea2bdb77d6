/*
 * Server-side wiring for the quest system: registers the /quetes command tree, passes player kills
 * and player cloning to QuestManager, and runs a throttled server tick. Every 20 ticks the
 * overworld arenas are updated. Every 40 ticks the quest NPC and its shelter are restored if the
 * NPC is missing, and boss arenas are built near players who are far enough into a quest.
 * Per-player quest state lives in QuestManager and ArenaManager, not in this class.
 */
package com.fenrebex;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "fenrebex")
public final class ServerEvents {

    /** Emplacement du PNJ de quêtes dans l'Overworld. Côté serveur
     *  uniquement - la présence du PNJ est décidée ici, jamais par le client. */
    private static final BlockPos NPC_POS = new BlockPos(-500, 166, -500);

    private ServerEvents() {}

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        // Every executor requires the command source to be a player, so running these from the
        // console fails before QuestManager is reached.
        event.getDispatcher().register(Commands.m_82127_("quetes")
                .executes(ctx -> {
                    QuestManager.talk(ctx.getSource().m_81375_());
                    return 1;
                })
                .then(Commands.m_82127_("statut").executes(ctx -> {
                    QuestManager.status(ctx.getSource().m_81375_());
                    return 1;
                }))
                .then(Commands.m_82127_("reset").requires(s -> s.m_6761_(2)).executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    QuestManager.reset(p);
                    QuestManager.sync(p, false, "");
                    return 1;
                }))
                // Valide les quêtes d'un coup : toutes (8) ou n.
                .then(Commands.m_82127_("bypass").requires(s -> s.m_6761_(2))
                        .executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            // With no argument, all eight quests are validated. The optional n is
                            // limited to 0..8 by its argument type.
                            QuestManager.bypass(p, 8);
                            ctx.getSource().m_288197_(() -> Component.m_237113_(
                                    "§aToutes les quêtes sont validées (relance possible depuis l'interface)."), false);
                            return 1;
                        })
                        .then(Commands.m_82129_("n", IntegerArgumentType.integer(0, 8))
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().m_81375_();
                                    int n = IntegerArgumentType.getInteger(ctx, "n");
                                    QuestManager.bypass(p, n);
                                    ctx.getSource().m_288197_(() -> Component.m_237113_(
                                            "§a" + n + " quête(s) validée(s)."), false);
                                    return 1;
                                })))
                // Aller directement à l'arène d'un boss. 1..8.
                .then(Commands.m_82127_("aller").requires(s -> s.m_6761_(2))
                        .then(Commands.m_82129_("n", IntegerArgumentType.integer(1, 8))
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().m_81375_();
                                    ServerLevel ow = ctx.getSource().m_81377_().m_129783_();
                                    // n is 1-based, so n = 3 picks BossType.values()[2]. The arena
                                    // is ensured before the teleport. The player lands 0.5 block
                                    // off the arena x and 10.5 blocks off its z, keeping their
                                    // current facing.
                                    BossType t = BossType.values()[IntegerArgumentType.getInteger(ctx, "n") - 1];
                                    ArenaData.Arena a = ArenaManager.ensureFixed(ow, t);
                                    p.m_8999_(ow, a.x + 0.5, a.y, a.z + 10.5, p.m_146908_(), p.m_146909_());
                                    return 1;
                                }))));
    }

    @SubscribeEvent
    public static void death(LivingDeathEvent event) {
        // Only deaths credited to a player count toward kill tasks.
        if (event.getSource().m_7639_() instanceof ServerPlayer sp) {
            QuestManager.onKill(sp, event.getEntity());
        }
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        // Copies quest state from the old player entity to the new one so progress survives the
        // clone.
        QuestManager.copy(event.getOriginal(), event.getEntity());
    }

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent event) {
        // Work runs only in the END phase and is then thinned by the tick counter: t = 60 passes
        // only the 20-tick gate, while t = 80 also passes the 40-tick gate below.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        int t = server.m_129921_();
        if (t % 20 != 0) return;
        ServerLevel ow = server.m_129783_();

        // Arènes : gérées chaque seconde.
        ArenaManager.tick(ow);

        if (t % 40 != 0) return;

        // PNJ : apparaît s'il manque (nécessite le chunk chargé).
        ensureNpc(ow);

        // Arènes à la demande : quête active à l'étape 3 ou plus, et
        // joueur à moins de 64 blocs du boss.
        for (ServerPlayer p : ow.m_6907_()) {
            int a = QuestManager.active(p);
            if (a < 0 || QuestManager.sub(p) < 3) continue;
            BossType bt = BossType.values()[a];
            // A negative active index means no quest, and the step must be 3 or more. Distance is
            // squared on x and z only, so height is ignored: 40 and 50 blocks off gives 1600 +
            // 2500 = 4100 > 4096, just outside.
            double dx = p.m_20185_() - bt.x, dz = p.m_20189_() - bt.z;
            if (dx * dx + dz * dz <= 64 * 64) ArenaManager.ensureFixed(ow, bt);
        }
    }

    /** Construit l'abri du PNJ (plateforme + 4 piliers) et y fait
     *  apparaître l'entité s'il n'y en a aucune à proximité. */
    private static void ensureNpc(ServerLevel ow) {
        // Returns without acting when the chunk at NPC_POS isn't loaded. Any NPC within 10 blocks
        // skips the rebuild; otherwise the whole shelter is rebuilt each time.
        if (!ow.m_143340_(NPC_POS)) return;
        if (!ow.m_45976_(QuestNpcEntity.class,
                new AABB(NPC_POS).m_82400_(10.0)).isEmpty()) return;
        // Plateforme 7×7 en damier, espace dégagé au-dessus
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                // The floor is one block below NPC_POS and alternates by the parity of dx + dz:
                // (0,0) takes the first block and (1,0) the second. Clearing runs before the
                // pillars so they aren't wiped.
                ow.m_7731_(NPC_POS.m_7918_(dx, -1, dz),
                        ((dx + dz) & 1) == 0 ? Blocks.f_50222_.m_49966_()
                                : Blocks.f_50387_.m_49966_(), 2);
                for (int dy = 0; dy < 5; dy++)
                    ow.m_7731_(NPC_POS.m_7918_(dx, dy, dz), Blocks.f_50016_.m_49966_(), 2);
            }
        }
        // Piliers aux quatre coins
        for (int dx = -3; dx <= 3; dx += 6) {
            // Stepping by 6 from -3 gives only -3 and 3, so only the four corners get a pillar.
            for (int dz = -3; dz <= 3; dz += 6) {
                ow.m_7731_(NPC_POS.m_7918_(dx, 0, dz), Blocks.f_50609_.m_49966_(), 2);
                ow.m_7731_(NPC_POS.m_7918_(dx, 1, dz), Blocks.f_50609_.m_49966_(), 2);
                ow.m_7731_(NPC_POS.m_7918_(dx, 2, dz), Blocks.f_50681_.m_49966_(), 2);
            }
        }
        // If creation returns null nothing spawns, and the next 40-tick pass tries again.
        QuestNpcEntity npc = ModEntities.NPC.get().m_20615_(ow);
        if (npc != null) {
            npc.m_7678_(NPC_POS.m_123341_() + 0.5, NPC_POS.m_123342_(), NPC_POS.m_123343_() + 0.5, 0f, 0f);
            ow.m_7967_(npc);
        }
    }
}
