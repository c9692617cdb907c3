// Stand-in for Minecraft.
package net.minecraft.network.chat;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.network.chat.contents.*;
public final class Component {
	public static final Codec<Component> CODEC = (value, ops) -> value instanceof String s ? literal(s) : translatable((String) ((Map<?, ?>) value).get("translate"));
	private final Object contents;
	private Component(Object contents) { this.contents = contents; }
	public static Component literal(String text) { return new Component(text); }
	public static Component translatable(String key, Object... args) { return new Component(new TranslatableContents(key, args)); }
	public Object getContents() { return contents; }
	public String toString() { return contents.toString(); }
}
