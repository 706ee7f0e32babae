package net.minecraft;

import java.util.Locale;

/** Stand-in for Minecraft's item-in-hand renderer: prints where each vanilla arm is drawn. */
public class class_759 {
    /** Renders one frame's hands: the main hand, then the off hand, on one pose stack. */
    public void renderHands(float partialTick, class_4587 poseStack, class_742 player) {
        for (class_1268 hand : class_1268.values()) {
            renderArmWithItem(player, partialTick, 0.0F, hand, 0.0F, new class_1799(), 0.0F, poseStack, null, 0);
        }
    }

    private void renderArmWithItem(class_742 player, float partialTick, float pitch, class_1268 hand, float swingProgress, class_1799 stack, float equipProgress, class_4587 poseStack, class_4597 buffer, int packedLight) {
        poseStack.method_22903();
        System.out.printf(Locale.ROOT, "vanilla %s arm y=%.3f%n", hand == class_1268.field_5808 ? "MAIN_HAND" : "OFF_HAND",
                poseStack.method_23760().method_23761().m31());
        poseStack.method_22909();
    }
}
