package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;

import org.joml.Matrix4f;

/** Stand-in for the game's render system: keeps the frame's projection; textures are not drawn. */
public final class RenderSystem {
    private static Matrix4f projection = new Matrix4f();

    public static Matrix4f getProjectionMatrix() {
        return projection;
    }

    public static void setProjectionMatrix(Matrix4f matrix) {
        projection = matrix;
    }

    public static void setShaderTexture(int unit, class_2960 texture) {}
}
