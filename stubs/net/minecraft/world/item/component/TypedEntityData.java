// Stand-in for Minecraft.
package net.minecraft.world.item.component;
import net.minecraft.nbt.*;
public record TypedEntityData<T>(T type, CompoundTag tag) {
	public static <T> TypedEntityData<T> of(T type, CompoundTag tag) { return new TypedEntityData<>(type, tag.copy()); }
	/**
	 * Returns a full copy, id included, where Minecraft's copy leaves the id out.
	 */
	public CompoundTag copyTagWithoutId() { return tag.copy(); }
}
