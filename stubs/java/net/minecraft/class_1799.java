package net.minecraft;

/** Stand-in for Minecraft's item stack: a bare type. */
public class class_1799 {}
