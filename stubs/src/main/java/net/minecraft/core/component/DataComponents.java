// Stand-in for Minecraft's DataComponents: the vanilla component types the mod sets.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;

public class DataComponents {
    /**
     * These are not registered here, unlike Minecraft's, which are each registered under an id.
     */
    public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>();
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>();
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();
}
