// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;
import net.minecraft.world.entity.*;
public interface EntityRendererProvider<T extends Mob> {
	MobRenderer<T, ?, ?> create(Context context);
	final class Context {}
}
