package com.caldetec.holdmygui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Global identifiers and logger (no Minecraft classes).
 */
public class Constants {

    public static final String MOD_ID = "holdmygui";
    public static final String MOD_NAME = "Hold My GUI";

    /**
     * Named by the display name rather than MOD_ID, so log lines show "Hold My GUI".
     */
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

}
