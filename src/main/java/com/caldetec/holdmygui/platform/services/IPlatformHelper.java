package com.caldetec.holdmygui.platform.services;

import java.nio.file.Path;

/**
 * Platform-specific services.
 */
public interface IPlatformHelper {

    /** @return the loader name */
    String getPlatformName();

    /** @return the config directory path */
    Path getConfigDir();

}
