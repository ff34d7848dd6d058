// Stand-in for Minecraft's CompoundTag: named values, with 0, false or "" for a missing key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }

    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }

    /**
     * A key holding a value of another type throws ClassCastException in these getters, where
     * Minecraft's CompoundTag does not throw.
     */
    public boolean getBoolean(String key) { return (Boolean) values.getOrDefault(key, false); }
    public int getInt(String key) { return (Integer) values.getOrDefault(key, 0); }
    public long getLong(String key) { return (Long) values.getOrDefault(key, 0L); }
    public String getString(String key) { return (String) values.getOrDefault(key, ""); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
