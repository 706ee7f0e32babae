package com.caldetec.holdmygui;

import com.caldetec.holdmygui.config.HoldMyGuiConfig;

/**
 * Common entry point: loads the config and initialises the mod.
 */
public class HoldMyGui {

    /**
     * Called from the client initializer before the tick handler is registered.
     */
    public static void init() {
        HoldMyGuiConfig.load();

        Constants.LOG.info("{} initialised", Constants.MOD_NAME);
    }

}
