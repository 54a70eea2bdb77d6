// Stand-in for Minecraft 1.20.1: the sounds fenrebex names (no sound is played; each keeps its field name as id).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11673_ = sound("f_11673_");
    public static final SoundEvent f_11679_ = sound("f_11679_");
    public static final SoundEvent f_11862_ = sound("f_11862_");
    public static final SoundEvent f_11868_ = sound("f_11868_");
    public static final SoundEvent f_11894_ = sound("f_11894_");
    public static final SoundEvent f_11913_ = sound("f_11913_");
    public static final SoundEvent f_12275_ = sound("f_12275_");
    public static final SoundEvent f_12331_ = sound("f_12331_");
    public static final SoundEvent f_12496_ = sound("f_12496_");
    public static final SoundEvent f_12554_ = sound("f_12554_");
    public static final SoundEvent f_12563_ = sound("f_12563_");
    public static final SoundEvent f_144206_ = sound("f_144206_");
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(sound("f_12490_"));

    private SoundEvents() {}

    private static SoundEvent sound(String id) { return new SoundEvent(new ResourceLocation("minecraft", id)); }
}
