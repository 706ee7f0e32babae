package com.caldetec.holdmygui.client;

import com.caldetec.holdmygui.config.HoldMyGuiConfig;
import com.caldetec.holdmygui.mixin.AbstractContainerScreenAccessor;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_465;
import net.minecraft.class_746;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Renders the player's first-person hands gripping the lower corners of an
 * open container screen, as if holding the GUI up.
 *
 * <p>{@link #tick()} drives two phases while a container screen is open:
 * {@code lower} first sinks the vanilla arms out of view, then {@code raise}
 * lifts the grip hands in from below. When the screen closes the phases run
 * in reverse.</p>
 *
 * <p>The grip points are fixed in screen space (the GUI box's lower corners)
 * and reprojected into view space each frame at the hand's depth, so the
 * hands stay on the GUI.</p>
 */
public final class HeldGuiHands {

    /** Lower step per tick. */
    private static final float LOWER_STEP = 0.5F;
    /** Raise step per tick; {@code smooth()} eases the 0→1 span in and out. */
    private static final float RAISE_STEP = 0.3F;
    /** How far the vanilla arms sink while lowering. */
    private static final float SHEATHE_DISTANCE = 0.9F;

    /** Horizontal inset of the grip points from the GUI box's sides, in screen pixels. */
    private static final float GRIP_INSET_PX = 0.0F;
    /** How far the grip points sit above the GUI box's lower edge, in screen pixels. */
    private static final float GRIP_RAISE_PX = 0.0F;
    /** Minimum distance of the grip points from any screen edge, in pixels. */
    private static final float SCREEN_MARGIN_PX = 8.0F;

    /**
     * Grip point in the arm's local model space, probed to find where the
     * hand lands on screen.
     */
    private static final float ARM_GRIP_X = 0.375F;
    private static final float ARM_GRIP_Y = 0.65F;

    // Animation progress (0..1) and the previous tick's values for interpolation.
    private static float lower;
    private static float lowerO;
    private static float raise;
    private static float raiseO;
    // Screen-space grip anchors, captured in tick() and read while rendering.
    private static boolean haveBounds;
    private static int guiLeft;
    private static int guiTop;
    private static int guiWidth;
    private static int guiHeight;
    private static int screenWidth;
    private static int screenHeight;
    // Tracks whether the main hand was already handled for this partial tick,
    // so the grip hands are drawn once per frame.
    private static boolean mainHandSeen;
    /**
     * Compared by exact equality, so the other hand counts as second only with the very same
     * partialTick.
     */
    private static float mainHandSeenPartial;

    private HeldGuiHands() {}

    /**
     * Advances the lower/raise animation once per client tick and captures
     * the open container screen's bounds.
     */
    public static void tick() {
        class_310 minecraft = class_310.method_1551();
        lowerO = lower;
        raiseO = raise;

        if (minecraft.field_1724 == null || minecraft.field_1687 == null) {
            // Not in a world: reset to neutral.
            raiseO = raise = lowerO = lower = 0.0F;
            haveBounds = false;
            return;
        }

        // With no container open, haveBounds keeps its last value, so closing hands sink from the
        // last captured corners while raise falls.
        boolean eligible = false;
        if (HoldMyGuiConfig.enabled()
                && minecraft.field_1755 instanceof class_465<?> container) {
            var bounds = (AbstractContainerScreenAccessor) container;
            guiLeft = bounds.holdmygui$getLeftPos();
            guiTop = bounds.holdmygui$getTopPos();
            guiWidth = bounds.holdmygui$getImageWidth();
            guiHeight = bounds.holdmygui$getImageHeight();
            screenWidth = container.field_22789;
            screenHeight = container.field_22790;
            // Positive size is required because the grip point is divided by screenWidth and
            // screenHeight.
            haveBounds = screenWidth > 0 && screenHeight > 0;
            eligible = haveBounds;
        }

        // Lower must reach 1 before raise moves; on close, raise must reach 0 before lower falls.
        // Lower takes 2 ticks (0.5, 1.0), raise 4 (0.3, 0.6, 0.9, 1.0).
        if (eligible) {
            if (lower < 1.0F) {
                lower = Math.min(1.0F, lower + LOWER_STEP);
            } else {
                raise = Math.min(1.0F, raise + RAISE_STEP);
            }
        } else if (raise > 0.0F) {
            raise = Math.max(0.0F, raise - RAISE_STEP);
        } else {
            lower = Math.max(0.0F, lower - LOWER_STEP);
        }
    }

    /**
     * Overrides the first-person arm for the current hand pose.
     *
     * @return {@code true} if the original arm render should be cancelled
     */
    public static boolean onRenderArm(class_1268 hand, float partialTick, class_4587 poseStack, class_4597 collector,
            int packedLight) {
        boolean firstHand;
        // The main hand records this partialTick, so a later call for the other hand with the same
        // value is not first. If the main hand never ran, the other hand is first.
        if (hand == class_1268.field_5808) {
            firstHand = true;
            mainHandSeen = true;
            mainHandSeenPartial = partialTick;
        } else {
            firstHand = !mainHandSeen || mainHandSeenPartial != partialTick;
            mainHandSeen = false;
        }

        float lowerP = class_3532.method_16439(partialTick, lowerO, lower);
        float raiseP = class_3532.method_16439(partialTick, raiseO, raise);
        if (lowerP <= 0.0F && raiseP <= 0.0F) {
            return false; // neutral: vanilla hand rendering, untouched
        }

        // From here both hands' vanilla arms are cancelled. At lowerP 1 and raiseP 0 nothing is
        // drawn.
        if (raiseP > 0.0F || lowerP >= 1.0F) {
            if (firstHand && raiseP > 0.0F) {
                renderGripHands(poseStack, collector, packedLight, raiseP);
            }
            return true; // grip hands drawn or fully lowered: skip vanilla arms
        }

        // While lowering, the vanilla arms render sunk below view.
        if (firstHand) {
            // Eased sink: lowerP 0.5 gives smooth 0.5 and a 0.45 drop.
            poseStack.method_46416(0.0F, -SHEATHE_DISTANCE * smooth(lowerP), 0.0F);
        }
        return false;
    }

    /**
     * Draws both grip hands with the player's renderer. {@code raiseP} only
     * drives the lift from below.
     */
    private static void renderGripHands(class_4587 poseStack, class_4597 collector, int packedLight, float raiseP) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        // The caller already cancels the vanilla arms, so returning here leaves no hands on
        // screen.
        if (player == null || player.method_5767() || !haveBounds) {
            return;
        }

        if (!(minecraft.method_1561().method_3953(player) instanceof class_1007 avatarRenderer)) {
            return;
        }
        // Example: raiseP 0.3 gives smooth 0.216 and drop 0.784.
        float drop = 1.0F - smooth(raiseP);
        Matrix4f projection = RenderSystem.getProjectionMatrix();
        RenderSystem.setShaderTexture(0, player.method_3117());

        renderGripHand(avatarRenderer, poseStack, collector, packedLight, player, projection, class_1306.field_6182, drop);
        renderGripHand(avatarRenderer, poseStack, collector, packedLight, player, projection, class_1306.field_6183, drop);
    }

    /**
     * One grip hand: probes where the hand's grip point lands with this
     * side's undropped pose, then offsets the pose so that point projects
     * onto this side's lower GUI corner.
     */
    private static void renderGripHand(
            class_1007 avatarRenderer,
            class_4587 poseStack,
            class_4597 collector,
            int packedLight,
            class_746 player,
            Matrix4f projection,
            class_1306 arm,
            float drop) {
        float side = arm == class_1306.field_6183 ? 1.0F : -1.0F;

        // Locate the hand using this side's grip pose: the probe must use the
        // pose that will render.
        poseStack.method_22903();
        // Probe with drop 0 so the same dx and dy hold while dropped. The hand then rises straight
        // up into its pinned spot.
        applyGripPose(poseStack, side, 0.0F);
        Vector3f hand = new Vector3f(-side * ARM_GRIP_X, ARM_GRIP_Y, 0.0F)
                .mulPosition(poseStack.method_23760().method_23761());
        poseStack.method_22909();

        float gx = side < 0.0F
                ? guiLeft + GRIP_INSET_PX
                : guiLeft + guiWidth - GRIP_INSET_PX;
        float gy = guiTop + guiHeight - GRIP_RAISE_PX;
        // Keeps grips SCREEN_MARGIN_PX inside the screen. On a 320 px wide screen, gx stays within
        // 8..312.
        gx = class_3532.method_15363(gx, SCREEN_MARGIN_PX, screenWidth - SCREEN_MARGIN_PX);
        gy = class_3532.method_15363(gy, SCREEN_MARGIN_PX, screenHeight - SCREEN_MARGIN_PX);
        // Pixels to NDC, with y flipped because screen y grows downward. gx 8 of 320 gives -0.95;
        // gy 200 of 240 gives -0.667.
        float ndcX = (gx / screenWidth) * 2.0F - 1.0F;
        float ndcY = 1.0F - (gy / screenHeight) * 2.0F;

        // Pin the grip point: at the hand's depth, invert the projection —
        // (ndc.x, ndc.y) * depth / (m00, m11) is the view-space position on
        // that ray — then subtract the probe for the offset that lands the
        // hand point on the ray.
        float depth = -hand.z();
        float m00 = projection.m00();
        float m11 = projection.m11();
        float dx = 0.0F;
        float dy = 0.0F;
        // Near-zero depth or a degenerate projection would blow up the division. In that case the
        // hand renders unpinned.
        if (depth > 0.01F && m00 > 0.0001F && m11 > 0.0001F) {
            dx = ndcX * depth / m00 - hand.x();
            dy = ndcY * depth / m11 - hand.y();
            if (!Float.isFinite(dx) || !Float.isFinite(dy)) {
                dx = 0.0F;
                dy = 0.0F;
            }
        }

        poseStack.method_22903();
        // Applied before the grip pose, so the offset moves the hand in view space, not in rotated
        // model space.
        poseStack.method_46416(dx, dy, 0.0F);
        applyGripPose(poseStack, side, drop);
        if (arm == class_1306.field_6183) {
            avatarRenderer.method_4220(poseStack, collector, packedLight, player);
        } else {
            avatarRenderer.method_4221(poseStack, collector, packedLight, player);
        }
        poseStack.method_22909();
    }

    /**
     * Builds the shared grip transform on the given matrix. {@code side}
     * (+1 or -1) mirrors it per arm; {@code drop} lowers it below view.
     */
    private static void applyGripPose(class_4587 matrices, float side, float drop) {
        // Lift in from below by drop, pushed away from the camera.
        matrices.method_46416(0.0F, 0.04F - 1.2F * drop, -0.72F);
        // These two turns share one axis and add up to 182 degrees.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(92.0F));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(45.0F));
        // Mirror the roll per side.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(side * -41.0F));
        // Lateral offset, mirrored per side.
        matrices.method_46416(side * 0.3F, -1.1F, 0.45F);
    }

    /** Smoothstep ease-in-out over {@code [0, 1]} for the rise and settle. */
    private static float smooth(float t) {
        t = class_3532.method_15363(t, 0.0F, 1.0F);
        // Zero slope at both ends; t 0.3 gives 0.216 and t 0.5 gives 0.5.
        return t * t * (3.0F - 2.0F * t);
    }
}
