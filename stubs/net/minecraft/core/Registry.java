// Stand-in for Minecraft.
package net.minecraft.core;
import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
public final class Registry<T> implements HolderLookup.RegistryLookup<T> {
	final ResourceKey<? extends Registry<T>> key;
	final Map<Identifier, Holder<T>> byId = new LinkedHashMap<>();
	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		// Unlike Minecraft, a duplicate id silently replaces the earlier entry instead of
		// throwing.
		registry.byId.put(id, new Holder<>(ResourceKey.create(registry.key, id), value));
		return value;
	}
	public Stream<Holder<T>> listElements() { return byId.values().stream(); }
	public Optional<Holder<T>> get(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.identifier())); }
	public T getValue(Identifier id) { return byId.containsKey(id) ? byId.get(id).value() : null; }
}
