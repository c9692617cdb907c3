// Stand-in for Minecraft.
package net.minecraft.nbt;
import com.mojang.serialization.*;
import java.util.*;
public final class CompoundTag extends LinkedHashMap<String, Object> {
	public static final DynamicOps<Object> OPS = input -> input;
	public String getStringOr(String key, String fallback) { return get(key) instanceof String s ? s : fallback; }
	public int getIntOr(String key, int fallback) { return get(key) instanceof Number n ? n.intValue() : fallback; }
	public float getFloatOr(String key, float fallback) { return get(key) instanceof Number n ? n.floatValue() : fallback; }
	public double getDoubleOr(String key, double fallback) { return get(key) instanceof Number n ? n.doubleValue() : fallback; }
	/**
	 * Unlike Minecraft, which stores booleans as bytes, a stored number here gives the fallback.
	 */
	public boolean getBooleanOr(String key, boolean fallback) { return get(key) instanceof Boolean b ? b : fallback; }
	public List<?> getListOrEmpty(String key) { return get(key) instanceof List<?> list ? list : List.of(); }
	public void putString(String key, String value) { put(key, value); }
	public void putInt(String key, int value) { put(key, value); }
	public void putBoolean(String key, boolean value) { put(key, value); }
	public CompoundTag copy() {
		var copy = new CompoundTag();
		forEach((key, value) -> copy.put(key, copyOf(value)));
		return copy;
	}
	private static Object copyOf(Object value) {
		return value instanceof CompoundTag tag ? tag.copy() : value instanceof List<?> list ? list.stream().map(CompoundTag::copyOf).toList() : value;
	}
}
