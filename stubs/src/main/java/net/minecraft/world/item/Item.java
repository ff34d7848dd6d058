// Stand-in for Minecraft's Item: one kind of item, with its default components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) {
        // Keeps the Properties' own map; Minecraft builds an immutable component map.
        this.components = properties.components;
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
