// Stand-in for Minecraft.
package net.minecraft.server.packs.resources;
import java.util.*;
public interface PreparableReloadListener {
	/**
	 * Unlike Minecraft, reload here is synchronous.
	 */
	void reload(SharedState state);
	final class StateKey<T> {}
	record SharedState(ResourceManager resourceManager, Map<StateKey<?>, Object> values) {
		public <T> T get(StateKey<T> key) { return (T) values.get(key); }
	}
}
