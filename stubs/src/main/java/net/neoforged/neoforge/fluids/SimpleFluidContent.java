// Stand-in for NeoForge's SimpleFluidContent: an immutable fluid stack held as an item component.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.level.material.Fluids;

/**
 * Has no equals or hashCode, unlike NeoForge's, so equal contents compare unequal.
 */
public final class SimpleFluidContent {
    public static final SimpleFluidContent EMPTY = new SimpleFluidContent(new FluidStack(Fluids.EMPTY, 0));
    private final FluidStack fluidStack;

    private SimpleFluidContent(FluidStack fluidStack) { this.fluidStack = fluidStack; }

    public static SimpleFluidContent copyOf(FluidStack stack) {
        return stack.isEmpty() ? EMPTY : new SimpleFluidContent(stack.copy());
    }

    public FluidStack copy() { return fluidStack.copy(); }
    public boolean isEmpty() { return fluidStack.isEmpty(); }
}
