package com.caldetec.holdmygui.config;

import com.caldetec.holdmygui.Constants;
import com.caldetec.holdmygui.platform.Services;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * The mod's settings, read from {@code holdmygui.properties} in the platform's config directory.
 */
public final class HoldMyGuiConfig {

    private static boolean enabled = true;

    private HoldMyGuiConfig() {}

    /** Reads the config file; a missing file or key, or one that can't be read, leaves the mod enabled. */
    public static void load() {
        enabled = true;
        Path file = Services.PLATFORM.getConfigDir().resolve(Constants.MOD_ID + ".properties");
        if (!Files.exists(file)) {
            return;
        }
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
            enabled = Boolean.parseBoolean(properties.getProperty("enabled", "true"));
        } catch (IOException e) {
            Constants.LOG.warn("Could not read {}", file, e);
        }
    }

    /** @return whether the held-GUI pose is on */
    public static boolean enabled() {
        return enabled;
    }

}
