// Stand-in for Fabric API.
package net.fabricmc.fabric.api.entity.event.v1;
import java.util.function.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.*;
public final class ServerPlayerEvents {
	public static final Event<Consumer<ServerPlayer>> JOIN = EventFactory.consumers();
}
