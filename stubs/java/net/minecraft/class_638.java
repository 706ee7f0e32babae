package net.minecraft;

/** Stand-in for Minecraft's client world: a bare type. */
public class class_638 {}
