// Stand-in for NeoForge's FluidStack: a fluid and an amount in mB.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * copy keeps only fluid and amount; NeoForge's FluidStack also copies its data components.
 */
public class FluidStack {
    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getFluid() { return fluid; }
    public int getAmount() { return amount; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY || amount <= 0; }
    public FluidStack copy() { return new FluidStack(fluid, amount); }
}
