package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** Stand-in for Forge's paths: the config directory the launcher sets. */
public enum FMLPaths {
    CONFIGDIR;

    Path path;

    public Path get() {
        return path;
    }
}
