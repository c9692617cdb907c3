// Stand-in for Minecraft.
package net.minecraft.util;
import com.google.gson.*;
public final class GsonHelper {
	private static JsonElement member(JsonObject json, String key) {
		if (!json.has(key)) throw new JsonSyntaxException("Missing " + key);
		return json.get(key);
	}
	public static String getAsString(JsonObject json, String key) { return member(json, key).getAsString(); }
	public static JsonArray getAsJsonArray(JsonObject json, String key) { return member(json, key).getAsJsonArray(); }
	public static JsonObject getAsJsonObject(JsonObject json, String key) { return member(json, key).getAsJsonObject(); }
	public static boolean getAsBoolean(JsonObject json, String key, boolean fallback) { return json.has(key) ? json.get(key).getAsBoolean() : fallback; }
}
