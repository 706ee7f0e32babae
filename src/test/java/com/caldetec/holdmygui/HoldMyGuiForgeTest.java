package com.caldetec.holdmygui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caldetec.holdmygui.config.HoldMyGuiConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.ForgeLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod in the stand-in Forge host. */
class HoldMyGuiForgeTest {

    @TempDir
    Path gameDir;

    private String start(String side) throws Exception {
        return HoldMyGuiFabricClientTest.run(ForgeLauncher.class, "", side, "--gameDir", gameDir.toString());
    }

    @Test
    void clientInitsWithForgeConfig() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/holdmygui.properties"), "enabled=false");

        assertTrue(start("client").contains("Hold My GUI initialised"));
        assertEquals(false, HoldMyGuiConfig.enabled());
    }

    @Test
    void serverDoesNotInit() throws Exception {
        String output = start("server");

        assertTrue(output.contains("on DEDICATED_SERVER") && !output.contains("initialised"), output);
    }
}
