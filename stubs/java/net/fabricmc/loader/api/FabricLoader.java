package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader: its config directory, under the game directory the launcher sets. */
public final class FabricLoader {
    public static Path gameDir = Path.of(".");

    public static FabricLoader getInstance() {
        return new FabricLoader();
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}
