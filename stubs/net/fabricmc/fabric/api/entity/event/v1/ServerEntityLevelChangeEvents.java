// Stand-in for Fabric API.
package net.fabricmc.fabric.api.entity.event.v1;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.*;
public final class ServerEntityLevelChangeEvents {
	public static final Event<AfterPlayerChange> AFTER_PLAYER_CHANGE_LEVEL = EventFactory.createArrayBacked(AfterPlayerChange.class, listeners -> (player, from, to) -> {
		for (var listener : listeners) listener.afterChangeLevel(player, from, to);
	});
	public interface AfterPlayerChange {
		void afterChangeLevel(ServerPlayer player, ServerLevel from, ServerLevel to);
	}
}
