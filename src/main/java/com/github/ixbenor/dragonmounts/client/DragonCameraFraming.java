/*
 * Pure math for framing the riding camera: a focus height between the dragon's feet and the
 * rider's eyes, a base distance, a vertical projection shift, and a fitted distance that pushes
 * the camera back until given camera-space points stay inside the screen. None of the methods keep
 * state.
 */
package com.github.ixbenor.dragonmounts.client;

public final class DragonCameraFraming {
    public static final double SUBJECT_Y = 0.75;

    private static final double EDGE = 0.88;
    private static final double BIAS = 0.5;

    private DragonCameraFraming() {}

    public static double focusY(double dragonFeet, double riderEyes, double configuredVertical) {
        // Averages the two heights, then adds the configured offset minus 4. For example, feet 64,
        // eyes 67 and vertical 2 give 131 × 0.5 + 2 − 4 = 63.5.
        return (dragonFeet + riderEyes) * BIAS + configuredVertical - 4.0;
    }

    public static double distance(double configuredDistance) {
        // Adds 3 to the configured value and never returns less than 3; for example, −5 gives 3.
        return Math.max(3.0, configuredDistance + 3.0);
    }

    private static double tangent(double degrees) {
        // A non-finite field of view, or one outside 1 to 179 degrees, falls back to 70; the
        // half-angle tangent is the view's half-height per unit of depth.
        if (!Double.isFinite(degrees) || degrees <= 1.0 || degrees >= 179.0) degrees = 70.0;
        return Math.tan(Math.toRadians(degrees) / 2.0);
    }

    /// Vertical projection shift for the given camera distance and field of view.
    public static double upShift(double distance, double degrees) {
        return Math.max(0.0, distance) * tangent(degrees) * BIAS;
    }

    /**
     * Each point is read as x, y and depth in camera space. Every test yields a lower bound on
     * distance, and the largest one wins, so the result is never below
     * `distance(configuredDistance)`.
     */
    public static double fitDistance(double configuredDistance, double degrees, double aspect, double[][] cameraPoints) {
        double tangent = tangent(degrees);
        double fitted = distance(configuredDistance);
        if (!Double.isFinite(aspect) || aspect <= 0.0) aspect = 16.0 / 9.0;

        for (var point : cameraPoints) {
            // Map coordinates are the camera's view-plane coordinates divided by perspective depth.
            // Keeping them inside +/-EDGE leaves a margin around the screen border.
            fitted = Math.max(fitted, 0.10 - point[2]);
            // The bottom limit and the top limit on the next line use different denominators built
            // from `BIAS`, so the allowed room below and above the centre differs.
            fitted = Math.max(fitted, (-point[1] - EDGE * point[2] * tangent) / ((EDGE - BIAS) * tangent));
            fitted = Math.max(fitted, (point[1] - EDGE * point[2] * tangent) / ((1.0 - BIAS + EDGE) * tangent));
            // Horizontal limit scaled by aspect. For example, x = 2 at depth 0 with a 70° view and
            // 16:9 aspect needs 2 / (0.88 × 0.700 × 1.778) ≈ 1.83 or more.
            fitted = Math.max(fitted, Math.abs(point[0]) / (EDGE * tangent * aspect) - point[2]);
        }
        return fitted;
    }
}
