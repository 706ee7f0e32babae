package com.caldetec.holdmygui.platform;

import com.caldetec.holdmygui.platform.services.IPlatformHelper;

import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Platform services on Forge.
 */
public class ForgePlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "Forge";
    }

    @Override
    public Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }

}
