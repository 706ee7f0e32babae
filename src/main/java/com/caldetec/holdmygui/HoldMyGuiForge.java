package com.caldetec.holdmygui;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Entry point of the mod running on the Forge platform.<br>
 * Calls {@link HoldMyGui#init()} to initialize the mod.<br>
 * If the mod is not running on a client distribution, {@link HoldMyGui#init()} is not called.
 */
@Mod("holdmygui")
public class HoldMyGuiForge {

    /**
     * Initializes the mod if on the client.
     *
     * @see HoldMyGui#init()
     */
    public HoldMyGuiForge()
    {
        // Forge constructs this class on both client and dedicated server, so this check keeps
        // init from running on a server.
        if (FMLEnvironment.dist == Dist.CLIENT)
            HoldMyGui.init();
    }
}
