// Stand-in for Fabric Loader's FabricLoader (the host): the host's part sets which mods are installed and the
// config folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public final Set<String> installedMods = new HashSet<>();
    public Path configDir = Path.of("config");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return installedMods.contains(id);
    }

    public Path getConfigDir() {
        return configDir;
    }
}
