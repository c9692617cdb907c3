// Stand-in for Minecraft.
package net.minecraft.util;
import com.google.gson.*;
public final class GsonHelper {
	/**
	 * A missing key gives a NullPointerException here; Minecraft throws JsonSyntaxException.
	 */
	public static String getAsString(JsonObject json, String key) { return json.get(key).getAsString(); }
	public static JsonArray getAsJsonArray(JsonObject json, String key) { return json.get(key).getAsJsonArray(); }
	public static JsonObject getAsJsonObject(JsonObject json, String key) { return json.get(key).getAsJsonObject(); }
	public static boolean getAsBoolean(JsonObject json, String key, boolean fallback) { return json.has(key) ? json.get(key).getAsBoolean() : fallback; }
}
