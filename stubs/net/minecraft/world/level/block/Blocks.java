// Stand-in for Minecraft 1.20.1: the blocks fenrebex names, plus the generated terrain's own.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block f_50016_ = new Block(true);
    /**
     * Each is a plain non-air Block here, so a class or states the real block has are not kept.
     */
    public static final Block
            f_49992_ = solid(), f_49994_ = solid(), f_50004_ = solid(), f_50062_ = solid(), f_50063_ = solid(), f_50064_ = solid(),
            f_50080_ = solid(), f_50125_ = solid(), f_50127_ = solid(), f_50134_ = solid(), f_50136_ = solid(), f_50141_ = solid(),
            f_50222_ = solid(), f_50259_ = solid(), f_50334_ = solid(), f_50354_ = solid(), f_50386_ = solid(), f_50387_ = solid(),
            f_50441_ = solid(), f_50443_ = solid(), f_50450_ = solid(), f_50453_ = solid(), f_50471_ = solid(), f_50489_ = solid(),
            f_50492_ = solid(), f_50546_ = solid(), f_50568_ = solid(), f_50599_ = solid(), f_50609_ = solid(), f_50681_ = solid(),
            f_50682_ = solid(), f_50701_ = solid(), f_50723_ = solid(), f_50730_ = solid(), f_50735_ = solid(), f_152504_ = solid(),
            f_152508_ = solid(), f_152510_ = solid(), f_152543_ = solid(), f_152544_ = solid(), f_152550_ = solid(), f_152559_ = solid();
    /** The terrain's blocks (not named by fenrebex). */
    public static final Block f_50752_ = solid(), f_50069_ = solid(), f_50493_ = solid(), f_50440_ = solid();
    public static final Block f_49990_ = new LiquidBlock();

    private Blocks() {}

    private static Block solid() { return new Block(false); }
}
