package net.minecraft;

/** Stand-in for Minecraft's resource location: a bare type. */
public class class_2960 {}
