/*
 * Interpolates from start to end, clamping progress so below 0 gives start and above 1 gives end.
 */
package com.github.ixbenor.dragonmounts.util;

import net.minecraft.util.Mth;

public final class LegacyInterpolation {
    private LegacyInterpolation() {}

    public static float between(float start, float end, float progress) {
        return Mth.clampedLerp(progress, start, end);
    }
}
