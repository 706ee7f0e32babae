package net.minecraft;

import java.util.ArrayDeque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for Minecraft's pose stack, on JOML. */
public class class_4587 extends ArrayDeque<class_4587.class_4665> {
    public class_4587() {
        push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        push(new class_4665(new Matrix4f(peek().method_23761())));
    }

    public void method_22909() {
        pop();
    }

    public void method_46416(float x, float y, float z) {
        peek().method_23761().translate(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        peek().method_23761().rotate(rotation);
    }

    public class_4665 method_23760() {
        return peek();
    }

    /** One pose; {@code method_23761()} is its position matrix. */
    public record class_4665(Matrix4f method_23761) {}
}
