// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event;
import java.util.*;
import java.util.function.*;
public final class Event<T> {
	final Function<T[], T> invokerFactory;
	T[] listeners;
	T invoker;
	Event(T[] listeners, Function<T[], T> invokerFactory) {
		this.invokerFactory = invokerFactory;
		this.listeners = listeners;
		this.invoker = invokerFactory.apply(listeners);
	}
	/**
	 * Not synchronized here; Fabric's array-backed event registers under a lock.
	 */
	public void register(T listener) {
		listeners = Arrays.copyOf(listeners, listeners.length + 1);
		listeners[listeners.length - 1] = listener;
		invoker = invokerFactory.apply(listeners);
	}
	public T invoker() { return invoker; }
}
