// Stand-in for Minecraft's Registry: id to value and back, with a default value where one is set.
package net.minecraft.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();
    private final ResourceLocation defaultKey;
    private final Supplier<T> defaultValue;

    public Registry(ResourceLocation defaultKey, Supplier<T> defaultValue) {
        this.defaultKey = defaultKey;
        this.defaultValue = defaultValue;
    }

    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        // There is no duplicate or frozen check. A second register with the same id replaces the
        // value here, while Minecraft's registries throw on a duplicate key.
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public static <T> T register(Registry<? super T> registry, String id, T value) {
        return register(registry, ResourceLocation.parse(id), value);
    }

    public T get(ResourceLocation id) {
        T value = byId.get(id);
        return value != null || defaultValue == null ? value : defaultValue.get();
    }

    public ResourceLocation getKey(T value) {
        return byValue.getOrDefault(value, defaultKey);
    }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    public List<T> values() { return List.copyOf(byId.values()); }
}
