// Stand-in for DataFixerUpper.
package com.mojang.serialization;
import java.util.*;
import java.util.function.Function;
/**
 * This stub only decodes, from the plain Java objects that DynamicOps.toJava gives, and returns
 * values directly; DataFixerUpper's Codec also encodes and reports failures through DataResult.
 */
public interface Codec<A> {
	Codec<String> STRING = (value, ops) -> (String) value;
	Codec<Integer> INT = (value, ops) -> ((Number) value).intValue();
	A decode(Object value, DynamicOps<?> ops);
	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		try {
			return new DataResult<>(decode(ops.toJava(input), ops), null);
		} catch (RuntimeException e) {
			return new DataResult<>(null, e.toString());
		}
	}
	static Codec<Integer> intRange(int min, int max) {
		return (value, ops) -> {
			int i = INT.decode(value, ops);
			if (i < min || i > max) throw new IllegalArgumentException("Out of range: " + i);
			return i;
		};
	}
	// Decodes a map by the codec that its "type" names.
	static <V> Codec<V> dispatch(Function<String, MapCodec<? extends V>> codecs) {
		return (value, ops) -> {
			var map = (Map<String, Object>) value;
			var codec = codecs.apply((String) map.get("type"));
			if (codec == null) throw new IllegalArgumentException("Unknown type " + map.get("type"));
			return codec.decode(map, ops);
		};
	}
	default Codec<List<A>> listOf() { return (value, ops) -> ((List<?>) value).stream().map(e -> decode(e, ops)).toList(); }
	default MapCodec<A> fieldOf(String name) {
		return (map, ops) -> {
			if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name);
			return decode(map.get(name), ops);
		};
	}
	record DataResult<A>(A value, String error) {
		public Optional<A> result() { return Optional.ofNullable(value); }
		public A getOrThrow() {
			if (error != null) throw new IllegalStateException(error);
			return value;
		}
	}
}
