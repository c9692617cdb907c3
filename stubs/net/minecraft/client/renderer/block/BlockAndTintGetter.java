// Stand-in for Minecraft.
package net.minecraft.client.renderer.block;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
public interface BlockAndTintGetter {
	BlockEntity getBlockEntity(BlockPos pos);
	default Object getBlockEntityRenderData(BlockPos pos) {
		var blockEntity = getBlockEntity(pos);
		return blockEntity == null ? null : blockEntity.getRenderData();
	}
}
