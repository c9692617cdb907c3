// Stand-in for Minecraft.
package net.minecraft.network.chat;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.network.chat.contents.*;
public record Component(Object getContents) {
	/**
	 * Translation arguments in the input are dropped, unlike Minecraft's codec.
	 */
	public static final Codec<Component> CODEC = (value, ops) -> value instanceof String s ? literal(s) : translatable((String) ((Map<?, ?>) value).get("translate"));
	public static Component literal(String text) { return new Component(text); }
	public static Component translatable(String key, Object... args) { return new Component(new TranslatableContents(key, args)); }
	public String toString() { return getContents.toString(); }
}
