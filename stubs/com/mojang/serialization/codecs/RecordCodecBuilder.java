// Stand-in for DataFixerUpper.
package com.mojang.serialization.codecs;
import com.mojang.serialization.*;
import java.util.function.*;
public final class RecordCodecBuilder<O, F> {
	final MapCodec<F> field;
	public RecordCodecBuilder(MapCodec<F> field) { this.field = field; }
	public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
		return builder.apply(new Instance<>()).field.codec();
	}
	public static final class Instance<O> {
		/**
		 * Only a three-field group exists here; DataFixerUpper offers overloads for one to sixteen
		 * fields.
		 */
		public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
			return new P3<>(a.field, b.field, c.field);
		}
	}
	public record P3<O, A, B, C>(MapCodec<A> a, MapCodec<B> b, MapCodec<C> c) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
			return new RecordCodecBuilder<>((map, ops) -> constructor.apply(a.decode(map, ops), b.decode(map, ops), c.decode(map, ops)));
		}
	}
	public interface Function3<A, B, C, R> {
		R apply(A a, B b, C c);
	}
}
