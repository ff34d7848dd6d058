// Stand-in for NeoForge's DeferredHolder: looks its entry up in the registry; throws until it is there.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Registry<R> registry;
    private final ResourceLocation id;

    protected DeferredHolder(Registry<R> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(Registry<R> registry, ResourceLocation id) {
        return new DeferredHolder<>(registry, id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Looks the id up each call; NeoForge's holder binds once and keeps the entry.
        if (!registry.containsKey(id)) throw new NullPointerException("Trying to access unbound value: " + id);
        return (T) registry.get(id);
    }
}
