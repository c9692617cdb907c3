// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.lifecycle.v1;
import java.util.function.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.*;
public final class ServerLifecycleEvents {
	/**
	 * Fabric types this with its ServerStopped interface, not Consumer.
	 */
	public static final Event<Consumer<MinecraftServer>> SERVER_STOPPED = EventFactory.consumers();
}
