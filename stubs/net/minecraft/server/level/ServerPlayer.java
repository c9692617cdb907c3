// Stand-in for Minecraft.
package net.minecraft.server.level;
import net.minecraft.world.entity.player.*;
public class ServerPlayer extends Player {
	Input lastClientInput = Input.EMPTY;
	public ServerPlayer(ServerLevel level) { super(level); }
	public ServerLevel level() { return (ServerLevel) super.level(); }
	public Input getLastClientInput() { return lastClientInput; }
	public void setLastClientInput(Input input) { lastClientInput = input; }
}
