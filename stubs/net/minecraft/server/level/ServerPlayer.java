// Stand-in for Minecraft.
package net.minecraft.server.level;
import net.minecraft.world.entity.player.*;
public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level) { super(level); }
	public ServerLevel level() { return (ServerLevel) super.level(); }
	// No client is connected, so nothing was pressed.
	public Input getLastClientInput() { return Input.EMPTY; }
}
