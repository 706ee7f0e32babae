package net.minecraft;

/** Stand-in for Minecraft's screen: its width and height. */
public class class_437 {
    public int field_22789;
    public int field_22790;
}
