package net.minecraft;

/** Stand-in for Minecraft's container screen: its image box. */
public class class_465<T> extends class_437 {
    protected int leftPos;
    protected int topPos;
    protected int imageWidth;
    protected int imageHeight;
}
