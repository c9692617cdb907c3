// Stand-in for DataFixerUpper.
package com.mojang.serialization;
import com.google.gson.*;
import java.util.*;
public enum JsonOps implements DynamicOps<JsonElement> {
	INSTANCE;
	public Object toJava(JsonElement input) {
		if (input == null || input.isJsonNull()) return null;
		if (input.isJsonArray()) return input.getAsJsonArray().asList().stream().map(this::toJava).toList();
		if (input.isJsonObject()) {
			var map = new LinkedHashMap<String, Object>();
			input.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), toJava(e.getValue())));
			return map;
		}
		var primitive = input.getAsJsonPrimitive();
		return primitive.isBoolean() ? primitive.getAsBoolean() : primitive.isNumber() ? primitive.getAsNumber() : primitive.getAsString();
	}
}
