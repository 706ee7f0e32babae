package net.minecraft;

/** Stand-in for Minecraft's buffer source: a bare type. */
public class class_4597 {}
