package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's player renderer: prints each first-person arm it draws with its pose. */
public class class_1007 {
    public void method_4220(class_4587 poseStack, class_4597 buffer, int light, class_742 player) {
        print("RIGHT", poseStack);
    }

    public void method_4221(class_4587 poseStack, class_4597 buffer, int light, class_742 player) {
        print("LEFT", poseStack);
    }

    private static void print(String arm, class_4587 poseStack) {
        float[] pose = poseStack.method_23760().method_23761().get(new float[16]);
        System.out.println("grip " + arm + " arm pose=" + Arrays.toString(pose));
    }
}
