package com.caldetec.holdmygui.platform;

import com.caldetec.holdmygui.platform.services.IPlatformHelper;

/**
 * Picks the platform helper of the running loader.
 */
public final class Services {

    /** Forge's helper where Forge's classes exist, else Fabric's. */
    public static final IPlatformHelper PLATFORM = load();

    private Services() {}

    private static IPlatformHelper load() {
        try {
            Class.forName("net.minecraftforge.fml.loading.FMLPaths");
            return new ForgePlatformHelper();
        } catch (ClassNotFoundException e) {
            return new FabricPlatformHelper();
        }
    }

}
