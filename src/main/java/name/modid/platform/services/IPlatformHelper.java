package name.modid.platform.services;

import java.nio.file.Path;

/**
 * What the mod asks of the mod loader it runs on.
 */
public interface IPlatformHelper {

    boolean isModLoaded(String modId);

    Path getConfigDir();
}
