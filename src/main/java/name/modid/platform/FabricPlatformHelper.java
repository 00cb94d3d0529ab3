/*
 * Answers the platform service's questions by passing them straight to Fabric Loader, and Services
 * finds this class through ServiceLoader.
 */
package name.modid.platform;

import java.nio.file.Path;

import name.modid.platform.services.IPlatformHelper;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The platform services on Fabric Loader, named in META-INF/services.
 */
public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir();
    }
}
