package com.caldetec.holdmygui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.loader.launch.FabricLauncher;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the mod in the stand-in Fabric host, its mixins applied by the real Mixin. */
class HoldMyGuiFabricClientTest {

    private static final String SUNK = "vanilla MAIN_HAND arm y=-0.450\nvanilla OFF_HAND arm y=-0.450\n";
    private static final String VANILLA = SUNK.replace("-0.450", "0.000");
    private static final String GRIPS = "grip LEFT arm\ngrip RIGHT arm\n";

    @TempDir
    Path gameDir;

    /** Runs a launcher's main on the input; returns what it printed and logged. */
    static String run(Class<?> launcher, String input, String... args) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        System.setErr(System.out);
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        try {
            launcher.getMethod("main", String[].class).invoke(null, (Object) args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return captured.toString();
    }

    private String run(String... commands) throws Exception {
        return run(FabricLauncher.class, String.join("\n", commands), "--gameDir", gameDir.toString());
    }

    private static String arms(String output) {
        return output.lines().filter(line -> line.matches("(vanilla|grip) .*"))
                .map(line -> line.split(" pose=")[0] + "\n").collect(Collectors.joining());
    }

    /** Where the grip point of a printed arm lands on the 320x240 screen. */
    private static float[] corner(String line, float side) {
        String[] values = line.replaceAll(".*\\[|]", "").split(", ");
        float[] pose = new float[16];
        for (int i = 0; i < 16; i++) {
            pose[i] = Float.parseFloat(values[i]);
        }
        Vector4f point = new Matrix4f().set(pose).transform(new Vector4f(-side * 0.375F, 0.65F, 0, 1));
        new Matrix4f().perspective((float) Math.toRadians(70), 320F / 240F, 0.05F, 100F).transform(point);
        return new float[] {(point.x / point.w + 1) * 160, (1 - point.y / point.w) * 120};
    }

    @Test
    void exampleLowersRaisesPinsAndReverses() throws Exception {
        String output = run(Files.readString(Path.of("stubs/example-fabric.txt")));

        assertTrue(output.contains("Hold My GUI initialised"), output);
        assertEquals(SUNK + GRIPS + GRIPS + GRIPS + SUNK + VANILLA, arms(output));
        // Rising from below, pinned to the 176x166 box's lower corners at full raise, sinking on close.
        List<String> grips = output.lines().filter(line -> line.startsWith("grip")).toList();
        assertArrayEquals(new float[] {72, 203}, corner(grips.get(2), -1), 0.01F);
        assertArrayEquals(new float[] {248, 203}, corner(grips.get(3), 1), 0.01F);
        assertTrue(corner(grips.get(0), -1)[1] > 203 && corner(grips.get(4), -1)[1] > 203);
    }

    @Test
    void vanillaArmsAfterLeavingTheWorldOrWhenDisabled() throws Exception {
        assertEquals(VANILLA, arms(run("join", "open 320 240 176 166", "tick 3", "leave", "tick", "frame 1")));

        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/holdmygui.properties"), "enabled=false\n");
        assertEquals(VANILLA, arms(run("join", "open 320 240 176 166", "tick 6", "frame 1")));
    }

    @Test
    void noGripHandsWithoutBoundsOrWhenInvisible() throws Exception {
        assertEquals("", arms(run("join", "open 320 240 176 166", "tick 3", "open 0 0 0 0", "tick", "frame 0.5")));
        assertEquals("", arms(run("join invisible", "open 320 240 176 166", "tick 3", "frame 1")));
    }
}
