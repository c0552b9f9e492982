// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * A fixed set, unlike FML, which lists the mods actually found.
     */
    public final Set<String> loaded = new HashSet<>(Set.of("minecraft", "neoforge", "computercraft", "jei", "colorful_lighting"));
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
