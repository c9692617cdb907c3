// Stand-in for Fabric API.
package net.fabricmc.fabric.api.resource.v1.reloader;
import net.minecraft.server.packs.resources.*;
public abstract class SimpleReloadListener<T> implements PreparableReloadListener {
	protected abstract T prepare(SharedState state);
	protected abstract void apply(T prepared, SharedState state);
	/**
	 * Runs both steps at once on the caller; Fabric runs prepare off-thread, then apply.
	 */
	public final void reload(SharedState state) { apply(prepare(state), state); }
}
