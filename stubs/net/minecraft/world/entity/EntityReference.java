// Stand-in for Minecraft.
package net.minecraft.world.entity;
import java.util.*;
public record EntityReference<T>(UUID getUUID) {
	public static <T> EntityReference<T> of(UUID id) { return new EntityReference<>(id); }
}
