// Stand-in for Minecraft.
package net.minecraft.world.level.storage;
import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;
public record TagValueInput(HolderLookup.Provider lookup, CompoundTag input) implements ValueInput {
	/**
	 * Ignores the reporter, which Minecraft's version uses to report read problems.
	 */
	public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag tag) { return new TagValueInput(lookup, tag); }
	public String getStringOr(String key, String fallback) { return input.getStringOr(key, fallback); }
	public int getIntOr(String key, int fallback) { return input.getIntOr(key, fallback); }
	public float getFloatOr(String key, float fallback) { return input.getFloatOr(key, fallback); }
	public boolean getBooleanOr(String key, boolean fallback) { return input.getBooleanOr(key, fallback); }
	public <T> Optional<T> read(String key, Codec<T> codec) {
		return input.containsKey(key) ? codec.parse(lookup.createSerializationContext(CompoundTag.OPS), input.get(key)).result() : Optional.empty();
	}
}
