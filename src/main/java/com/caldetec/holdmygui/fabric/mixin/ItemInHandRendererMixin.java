/*
 * Hooks the start of the per-hand arm render and passes the hand, partial tick, pose stack, buffer
 * and light to HeldGuiHands.onRenderArm, which decides per call whether the vanilla draw for that
 * hand runs.
 */
package com.caldetec.holdmygui.fabric.mixin;

import com.caldetec.holdmygui.client.HeldGuiHands;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Overrides the first-person arm rendering when the held-GUI pose is active;
 * otherwise hands render untouched.
 */
@Mixin(class_759.class)
public class ItemInHandRendererMixin {

    /**
     * At HEAD, any downward shift onRenderArm applies to poseStack while lowering carries into the
     * vanilla draw that follows.
     */
    @Inject(
            method = "renderArmWithItem",
            at = @At("HEAD"),
            cancellable = true
    )
    private void holdmygui$onRenderArm(class_742 player, float partialTick, float pitch, class_1268 hand, float swingProgress, class_1799 stack, float equipProgress, class_4587 poseStack, class_4597 buffer, int packedLight, CallbackInfo ci) {
        if (HeldGuiHands.onRenderArm(hand, partialTick, poseStack, buffer, packedLight)) {
            // Cancelling skips the rest of this method for this hand, so its held item is not
            // drawn either.
            ci.cancel();
        }
    }
}
