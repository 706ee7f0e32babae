package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.BufferedReader;
import java.io.IOException;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's client: its player, world and screen; typed commands drive ticks and frames. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    private final class_898 dispatcher = new class_898();
    private float aspect = 320.0F / 240.0F;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_898 method_1561() {
        return dispatcher;
    }

    /** Runs a command a line; one it can't run prints an error and is skipped. */
    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] args = line.trim().split("\\s+");
            try {
                switch (args[0]) {
                    case "join" -> {
                        field_1724 = new class_746();
                        field_1724.invisible = line.contains("invisible");
                        field_1687 = new class_638();
                    }
                    case "leave" -> {
                        field_1724 = null;
                        field_1687 = null;
                    }
                    case "open" -> {
                        class_465<?> screen = new class_465<>();
                        screen.field_22789 = Integer.parseInt(args[1]);
                        screen.field_22790 = Integer.parseInt(args[2]);
                        screen.imageWidth = Integer.parseInt(args[3]);
                        screen.imageHeight = Integer.parseInt(args[4]);
                        screen.leftPos = (screen.field_22789 - screen.imageWidth) / 2;
                        screen.topPos = (screen.field_22790 - screen.imageHeight) / 2;
                        aspect = (float) screen.field_22789 / screen.field_22790;
                        field_1755 = screen;
                    }
                    case "close" -> field_1755 = null;
                    case "tick" -> {
                        for (int i = args.length > 1 ? Integer.parseInt(args[1]) : 1; i > 0; i--) {
                            ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(this));
                        }
                    }
                    case "frame" -> {
                        float partialTick = Float.parseFloat(args[1]);
                        RenderSystem.setProjectionMatrix(new Matrix4f().perspective((float) Math.toRadians(70), aspect, 0.05F, 100));
                        new class_759().renderHands(partialTick, new class_4587(), field_1724);
                    }
                    default -> System.out.println("error: unknown command: " + line);
                }
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                System.out.println("error: bad arguments: " + line);
            }
        }
    }
}
