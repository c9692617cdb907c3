// Stand-in for Minecraft.
package net.minecraft.client.player;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.Level;
public class LocalPlayer extends Player {
	public final ClientInput input = new ClientInput();
	public LocalPlayer(Level level) { super(level); }
	public static final class ClientInput {
		public Input keyPresses = Input.EMPTY;
	}
}
