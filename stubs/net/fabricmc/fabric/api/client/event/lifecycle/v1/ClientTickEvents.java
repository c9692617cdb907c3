// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;
import java.util.function.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.*;
public final class ClientTickEvents {
	/**
	 * Typed as Consumer here; Fabric uses its own EndTick interface.
	 */
	public static final Event<Consumer<Minecraft>> END_CLIENT_TICK = EventFactory.consumers();
}
