package net.minecraft;

/** Stand-in for Minecraft's local player. */
public class class_746 extends class_742 {}
