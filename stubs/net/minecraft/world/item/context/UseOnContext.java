// Stand-in for Minecraft.
package net.minecraft.world.item.context;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public record UseOnContext(Player getPlayer, InteractionHand hand, BlockHitResult hit) {
	/**
	 * Taken from the player here, so a null player fails; Minecraft's context carries its own
	 * level.
	 */
	public Level getLevel() { return getPlayer.level(); }
	public ItemStack getItemInHand() { return getPlayer.getItemInHand(hand); }
	public BlockPos getClickedPos() { return hit.blockPos(); }
	public Direction getClickedFace() { return hit.direction(); }
}
