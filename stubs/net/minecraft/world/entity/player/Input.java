// Stand-in for Minecraft.
package net.minecraft.world.entity.player;
public record Input(boolean jump) {
	public static final Input EMPTY = new Input(false);
}
