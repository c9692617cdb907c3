// Stand-in for Minecraft.
package net.minecraft.world.level.portal;
import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
public record TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 deltaMovement, float yRot, float xRot, Consumer<Entity> postTeleportTransition) {
	public static final Consumer<Entity> DO_NOTHING = entity -> {};
}
