// Stand-in for Minecraft 1.20.1: only what fenrebex calls, plain.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    public final int id;
    private final boolean air;

    public BlockState(Block block, int id, boolean air) {
        this.block = block;
        this.id = id;
        this.air = air;
    }

    public Block m_60734_() { return block; }
    public boolean m_60795_() { return air; }
    public FluidState m_60819_() { return block instanceof net.minecraft.world.level.block.LiquidBlock ? FluidState.SOURCE : FluidState.EMPTY; }

    /**
     * Prints only the numeric id; Minecraft's state prints its block and properties.
     */
    @Override public String toString() { return "state#" + id; }
}
