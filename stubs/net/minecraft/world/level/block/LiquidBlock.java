// Stand-in for Minecraft 1.20.1: a fluid block (the generated terrain's water).
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
    public LiquidBlock() { super(false); }
}
