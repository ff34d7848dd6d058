// Stand-in for Tea Story's ModCapabilities: its SIMPLE_FLUID item component, bound once Tea Story registers it.
package com.teamtea.teastory.registry;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.SimpleFluidContent;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModCapabilities {
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<SimpleFluidContent>> SIMPLE_FLUID =
            DeferredHolder.create(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.fromNamespaceAndPath("teastory", "simple_fluid"));
}
