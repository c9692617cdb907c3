// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.tags.BlockTags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
public record BlockState(Block getBlock, Map<BooleanProperty, Boolean> values) {
	public boolean is(Block block) { return getBlock == block; }
	public boolean is(TagKey<Block> tag) { return tag.values().contains(getBlock); }
	public boolean isAir() { return getBlock == Blocks.AIR; }
	/**
	 * Absent properties give null here; Minecraft throws.
	 */
	public Boolean getValue(BooleanProperty property) { return values.get(property); }
	/**
	 * Ignores level, position and face; Minecraft checks that face's shape.
	 */
	public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) { return getBlock.hasCollision(); }
	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return getBlock.useWithoutItem(this, level, hit.blockPos(), player, hit); }
	public BlockState setValue(BooleanProperty property, boolean value) {
		var changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(getBlock, changed);
	}
}
