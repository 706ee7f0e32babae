package net.minecraft;

/** Stand-in for Minecraft's entity render dispatcher: gives the player's renderer. */
public class class_898 {
    public Object method_3953(class_742 player) {
        return new class_1007();
    }
}
