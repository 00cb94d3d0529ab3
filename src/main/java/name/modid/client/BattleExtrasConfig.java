/*
 * Holds the mod's settings in one static object that load() replaces as a whole, reading the JSON
 * file in the loader's config folder with Gson. The getters only read fields of whichever object
 * is current.
 */
package name.modid.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import name.modid.platform.Services;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's settings, read from cobblemon-battle-extras.json in the config folder when the mod starts.
 * Keys missing from the file, or a missing file, keep their defaults.
 */
public class BattleExtrasConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("BattleExtrasConfig");
    private static final String FILE_NAME = "cobblemon-battle-extras.json";

    /**
     * Starts at the defaults, so a getter called before load() still gets an answer.
     */
    private static Settings settings = new Settings();

    private static class Settings {
        boolean battleNameplatesEnabled = true;
        float battleNameplateOpacity = 1.0f;
        float battleNameplateBrightness = 1.0f;
        int nameplateStyle = 0; // 0 full, 1 alternative, 2 simplified
        boolean speedRangeEnabled = true;
        boolean hideBattleTilesEnabled = false;
    }

    public static void load() {
        // This reset comes first so that a missing or unreadable file leaves the defaults, not
        // values from an earlier load.
        settings = new Settings();
        Path file = Services.PLATFORM.getConfigDir().resolve(FILE_NAME);
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            // Gson builds the object through the implicit no-argument constructor, so the field
            // initialisers stand in for keys the file lacks. A file with no JSON in it gives null,
            // which is why null is checked.
            Settings read = new Gson().fromJson(reader, Settings.class);
            if (read != null) settings = read;
        } catch (IOException | JsonParseException e) {
            // After a failed read or malformed JSON, the settings stay at the defaults set above,
            // and the problem is only logged.
            LOGGER.warn("Could not read {}, using the defaults: {}", file, e.getMessage());
        }
    }

    public static boolean isBattleNameplatesEnabled() {
        return settings.battleNameplatesEnabled;
    }

    public static float getBattleNameplateOpacity() {
        return settings.battleNameplateOpacity;
    }

    public static float getBattleNameplateBrightness() {
        return settings.battleNameplateBrightness;
    }

    public static int getNameplateStyle() {
        return settings.nameplateStyle;
    }

    public static boolean isSpeedRangeEnabled() {
        return settings.speedRangeEnabled;
    }

    public static boolean isHideBattleTilesEnabled() {
        return settings.hideBattleTilesEnabled;
    }
}
