// Stand-in for Minecraft.
package net.minecraft.world.level.storage;
import com.mojang.serialization.*;
import net.minecraft.nbt.*;
public record ValueOutput(CompoundTag output) {
	public void putString(String key, String value) { output.put(key, value); }
	public void putInt(String key, int value) { output.put(key, value); }
	public void putBoolean(String key, boolean value) { output.put(key, value); }
	public <T> void store(String key, Codec<T> codec, T value) { output.put(key, value); }
}
