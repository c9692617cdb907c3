// Stand-in for DataFixerUpper.
package com.mojang.serialization;
import com.google.gson.*;
public enum JsonOps implements DynamicOps<JsonElement> {
	INSTANCE;
	/**
	 * Gives plain Gson objects, with numbers as Double; DataFixerUpper's JsonOps reads JSON
	 * elements directly.
	 */
	public Object toJava(JsonElement input) { return new Gson().fromJson(input, Object.class); }
}
