package net.minecraft;

/** Stand-in for Minecraft's client player. */
public class class_742 {
    boolean invisible;

    public boolean method_5767() {
        return invisible;
    }

    public class_2960 method_3117() {
        return new class_2960();
    }
}
