// Stand-in for DataFixerUpper.
package com.mojang.serialization;
import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;
public interface MapCodec<A> {
	A decode(Map<String, Object> map, DynamicOps<?> ops);
	static <A> MapCodec<A> unit(Supplier<A> value) { return (map, ops) -> value.get(); }
	default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		// The from function is ignored here; DataFixerUpper uses it when encoding.
		return (map, ops) -> to.apply(decode(map, ops));
	}
	default Codec<A> codec() { return (value, ops) -> decode((Map<String, Object>) value, ops); }
	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }
}
