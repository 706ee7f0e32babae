package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** Stand-in for Forge's environment: the side the launcher starts. */
public final class FMLEnvironment {
    public static Dist dist;
}
