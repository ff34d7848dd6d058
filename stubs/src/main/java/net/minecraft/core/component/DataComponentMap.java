// Stand-in for Minecraft's DataComponentMap: the components an item stack holds.
package net.minecraft.core.component;

/**
 * Only iteration is declared here, while Minecraft's map also looks a component up by its type.
 */
public interface DataComponentMap extends Iterable<TypedDataComponent<?>> {
}
