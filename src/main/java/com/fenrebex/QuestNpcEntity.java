/*
 * Quest-giver mob whose constructor sets it up once with a fixed display name. A main-hand
 * interaction on the server turns it toward the player and opens the quest GUI through
 * QuestManager.talk.
 */
package com.fenrebex;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Le Maître des Quêtes : entité-mob immobile et invulnérable, au nom toujours affiché.
 */
public class QuestNpcEntity extends PathfinderMob {

    public QuestNpcEntity(EntityType<? extends QuestNpcEntity> type, Level level) {
        super(type, level);
        m_21557_(true);
        m_20331_(true);
        m_21530_();
        m_6593_(Component.m_237113_("§6Maître des Quêtes"));
        m_20340_(true);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Off-hand interactions pass, so a single click does not trigger the talk twice.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        // Server side only: the yaw is atan2 of the Z and X offsets converted to degrees, minus
        // 90, which points the mob at the player; it is applied through three rotation setters.
        if (!m_9236_().f_46443_ && player instanceof ServerPlayer sp) {
            // se tourne vers le joueur
            float yaw = (float) (Mth.m_14136_(player.m_20189_() - m_20189_(), player.m_20185_() - m_20185_())
                    * (180f / (float) Math.PI)) - 90f;
            m_146922_(yaw);
            m_5616_(yaw);
            m_5618_(yaw);
            QuestManager.talk(sp);
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6785_(double d) {
        return false;
    }
}
