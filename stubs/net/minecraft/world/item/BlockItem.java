// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;
public class BlockItem extends Item {
	final Block block;
	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}
	public InteractionResult useOn(UseOnContext context) {
		var level = context.getLevel();
		// Always places against the clicked face; Minecraft places into a replaceable clicked
		// block such as grass.
		var pos = context.getClickedPos().relative(context.getClickedFace());
		if (!level.getBlockState(pos).isAir()) return InteractionResult.FAIL;
		var state = block.defaultBlockState();
		level.setBlock(pos, state, 3);
		block.setPlacedBy(level, pos, state, context.getPlayer(), context.getItemInHand());
		context.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS;
	}
}
