// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.registry;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
public final class DynamicRegistries {
	public static final Map<ResourceKey<? extends Registry<?>>, Codec<?>> CODECS = new LinkedHashMap<>();
	/**
	 * Only records the codec; Fabric also makes the registry load from data packs.
	 */
	public static <T> void register(ResourceKey<? extends Registry<T>> key, Codec<T> codec) { CODECS.put(key, codec); }
}
