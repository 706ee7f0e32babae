package com.caldetec.holdmygui;

import com.caldetec.holdmygui.client.HeldGuiHands;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Fabric client initializer; delegates to the shared {@link HoldMyGui#init()}.
 */
public class HoldMyGuiFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Init runs before tick registration, so the config is loaded before the first tick reads
        // enabled().
        HoldMyGui.init();

        // Drive the lower/raise animation once per client tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> HeldGuiHands.tick());
    }

}
