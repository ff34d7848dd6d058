// Stand-in for NeoForge's ModList: the ids of the loaded mods.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    /** Called by the launcher for each mod it loads. */
    public void add(String modId) { loaded.add(modId); }
}
