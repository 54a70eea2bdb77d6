// Stand-in for Minecraft 1.20.1: a block with one state; state ids run both ways.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private static final List<BlockState> STATES = new ArrayList<>();
    private final BlockState state;

    public Block(boolean air) {
        state = new BlockState(this, STATES.size(), air);
        STATES.add(state);
    }

    public BlockState m_49966_() { return state; }

    public static int m_49956_(BlockState state) { return state == null ? 0 : state.id; }

    public static BlockState m_49803_(int id) { return id >= 0 && id < STATES.size() ? STATES.get(id) : Blocks.f_50016_.m_49966_(); }
}
