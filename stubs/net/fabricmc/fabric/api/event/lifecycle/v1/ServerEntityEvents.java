// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.lifecycle.v1;
import java.util.function.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
public final class ServerEntityEvents {
	/**
	 * Typed as BiConsumer here; Fabric declares Load and Unload listener interfaces.
	 */
	public static final Event<BiConsumer<Entity, ServerLevel>> ENTITY_LOAD = create(), ENTITY_UNLOAD = create();
	private static Event<BiConsumer<Entity, ServerLevel>> create() {
		return EventFactory.createArrayBacked(BiConsumer.class, listeners -> (entity, level) -> {
			for (var listener : listeners) listener.accept(entity, level);
		});
	}
}
