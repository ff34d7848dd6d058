// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = new SoundEvent("entity.lightning_bolt.impact");
    public static final SoundEvent ITEM_FRAME_REMOVE_ITEM = new SoundEvent("entity.item_frame.remove_item");
    public static final SoundEvent LEVER_CLICK = new SoundEvent("block.lever.click");
    public static final SoundEvent GENERIC_EXPLODE = new SoundEvent("entity.generic.explode");
}
