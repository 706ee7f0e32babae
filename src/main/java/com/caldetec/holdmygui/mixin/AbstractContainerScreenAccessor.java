package com.caldetec.holdmygui.mixin;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the position and size of a container screen's image box
 * ({@code leftPos}/{@code topPos}, {@code imageWidth}/{@code imageHeight}),
 * used to anchor the grip hands.
 */
@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {

    /**
     * Read every tick while a container screen is open, so the anchors follow layout changes such
     * as resizing.
     */
    @Accessor("leftPos")
    int holdmygui$getLeftPos();

    @Accessor("topPos")
    int holdmygui$getTopPos();

    @Accessor("imageWidth")
    int holdmygui$getImageWidth();

    @Accessor("imageHeight")
    int holdmygui$getImageHeight();

}
