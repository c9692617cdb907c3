// Stand-in for Minecraft.
package net.minecraft.world.level.storage;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
public interface ValueInput {
	String getStringOr(String key, String fallback);
	int getIntOr(String key, int fallback);
	float getFloatOr(String key, float fallback);
	boolean getBooleanOr(String key, boolean fallback);
	<T> Optional<T> read(String key, Codec<T> codec);
	HolderLookup.Provider lookup();
}
