// Stand-in for Minecraft.
package net.minecraft.world.entity.player;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public abstract class Player extends LivingEntity {
	public Component overlayMessage;
	protected Player(Level level) { super(EntityTypes.PLAYER, level); }
	public void sendOverlayMessage(Component message) { overlayMessage = message; }
	/**
	 * Does nothing, so players never move by travel here, unlike Minecraft.
	 */
	protected void travel(Vec3 input) {}
}
