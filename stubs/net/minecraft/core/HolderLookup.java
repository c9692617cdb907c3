// Stand-in for Minecraft.
package net.minecraft.core;
import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
public interface HolderLookup {
	interface Provider {
		<T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry);
		default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) { return new RegistryOps<>(ops, this); }
	}
	interface RegistryLookup<T> {
		Stream<Holder<T>> listElements();
		Optional<Holder<T>> get(ResourceKey<T> key);
	}
}
