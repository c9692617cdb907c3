// Stand-in for Minecraft: writes straight into a tag.
package net.minecraft.world.level.storage;
import net.minecraft.nbt.*;
public record ValueOutput(CompoundTag output) {
	public void putString(String key, String value) { output.put(key, value); }
	public void putBoolean(String key, boolean value) { output.put(key, value); }
}
