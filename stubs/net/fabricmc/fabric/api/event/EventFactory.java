// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event;
import java.lang.reflect.*;
import java.util.function.*;
public final class EventFactory {
	public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
		return new Event<>((T[]) Array.newInstance(type, 0), invokerFactory);
	}
	/**
	 * Fabric's EventFactory has no such helper; its events use their own listener interfaces.
	 */
	public static <V> Event<Consumer<V>> consumers() {
		return createArrayBacked(Consumer.class, listeners -> value -> {
			for (var listener : listeners) listener.accept(value);
		});
	}
}
