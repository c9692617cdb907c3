// Stand-in for Minecraft.
package net.minecraft.network.chat.contents;
import java.util.*;
public record TranslatableContents(String getKey, Object[] args) {
	public String toString() { return getKey + Arrays.toString(args); }
}
