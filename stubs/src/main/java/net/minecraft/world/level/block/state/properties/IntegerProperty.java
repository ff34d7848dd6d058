// Stand-in for Minecraft's IntegerProperty: a whole-number block state property.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    private IntegerProperty(String name) { super(name); }

    public static IntegerProperty create(String name, int min, int max) {
        // min and max are ignored.
        return new IntegerProperty(name);
    }
}
