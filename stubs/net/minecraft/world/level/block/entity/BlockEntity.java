// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;
public class BlockEntity {
	private final BlockEntityType<?> type;
	private final BlockPos worldPosition;
	private BlockState blockState;
	protected Level level;
	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.worldPosition = pos;
		this.blockState = state;
	}
	public BlockEntityType<?> getType() { return type; }
	public BlockPos getBlockPos() { return worldPosition; }
	public BlockState getBlockState() { return blockState; }
	public void setBlockState(BlockState state) { blockState = state; }
	public void setLevel(Level level) { this.level = level; }
	public Object getRenderData() { return null; }
	public CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
		var tag = new CompoundTag();
		saveAdditional(new ValueOutput(tag));
		return tag;
	}
	public void loadWithComponents(ValueInput input) { loadAdditional(input); }
	protected void saveAdditional(ValueOutput output) {}
	protected void loadAdditional(ValueInput input) {}
}
