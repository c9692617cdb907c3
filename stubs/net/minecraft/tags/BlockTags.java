// Stand-in for Minecraft.
package net.minecraft.tags;
import java.util.Set;
import net.minecraft.world.level.block.Block;
public final class BlockTags {
	/**
	 * Both tags hold no blocks in this stub, while Minecraft's fire and leaves tags list their
	 * blocks.
	 */
	public static final TagKey<Block> FIRE = new TagKey<>(Set.of()), LEAVES = new TagKey<>(Set.of());
	public record TagKey<T>(Set<T> values) {}
}
