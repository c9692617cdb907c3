// Stand-in for Minecraft.
package net.minecraft.util;
public final class Mth {
	/**
	 * Math.clamp throws when min exceeds max, where Minecraft's clamp just returns a bound.
	 */
	public static float clamp(float value, float min, float max) { return Math.clamp(value, min, max); }
	public static double clamp(double value, double min, double max) { return Math.clamp(value, min, max); }
	public static float clampedLerp(float delta, float start, float end) { return delta < 0 ? start : delta > 1 ? end : start + delta * (end - start); }
	public static float wrapDegrees(float degrees) {
		float wrapped = degrees % 360;
		return wrapped >= 180 ? wrapped - 360 : wrapped < -180 ? wrapped + 360 : wrapped;
	}
}
