// Stand-in for Minecraft.
package net.minecraft.resources;
import com.mojang.serialization.*;
import net.minecraft.core.*;
public final class RegistryFixedCodec {
	public static <E> Codec<Holder<E>> create(ResourceKey<? extends Registry<E>> registry) {
		// An unknown id or a non-registry ops throws here, where Minecraft's codec returns an
		// error result instead.
		return (value, ops) -> ((RegistryOps<?>) ops).lookup().lookupOrThrow(registry).get(ResourceKey.create(registry, Identifier.parse((String) value)))
				.orElseThrow(() -> new IllegalArgumentException("Unknown element " + value + " of " + registry.identifier()));
	}
}
