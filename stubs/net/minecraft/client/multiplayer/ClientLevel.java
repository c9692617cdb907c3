// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;
import net.minecraft.world.level.*;
/**
 * Abstract with a private constructor here, so it can never be built, unlike Minecraft's concrete
 * client level.
 */
public abstract class ClientLevel extends Level {
	private ClientLevel() { super(null, null); }
}
