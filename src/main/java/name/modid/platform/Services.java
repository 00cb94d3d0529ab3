package name.modid.platform;

import java.util.ServiceLoader;

import name.modid.platform.services.IPlatformHelper;

/**
 * Finds the loader's implementation of each platform service through {@link ServiceLoader}.
 */
public class Services {

    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    public static <T> T load(Class<T> service) {
        return ServiceLoader.load(service).findFirst()
            .orElseThrow(() -> new IllegalStateException("No implementation of " + service.getName()));
    }
}
