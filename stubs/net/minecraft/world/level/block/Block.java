// Stand-in for Minecraft.
package net.minecraft.world.level.block;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
public class Block {
	final Properties properties;
	final StateDefinition<Block, BlockState> stateDefinition;
	public Block(Properties properties) {
		this.properties = properties;
		var builder = new StateDefinition.Builder<Block, BlockState>();
		createBlockStateDefinition(builder);
		List<BlockState> states = List.of(new BlockState(this, Map.of()));
		for (var property : builder.properties)
			states = states.stream().flatMap(state -> Stream.of(state.setValue(property, false), state.setValue(property, true))).toList();
		stateDefinition = new StateDefinition<>(states);
	}
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
	/**
	 * The first state, with every property false; Minecraft uses the state the block registers as
	 * its default.
	 */
	public final BlockState defaultBlockState() { return stateDefinition.getPossibleStates().getFirst(); }
	public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
	public boolean hasCollision() { return properties.collision(); }
	public boolean isLiquid() { return properties.fluid(); }
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
	public record Properties(boolean collision, boolean fluid) {
		public static Properties of() { return new Properties(true, false); }
		public Properties noCollision() { return new Properties(false, fluid); }
		public Properties liquid() { return new Properties(collision, true); }
		public Properties setId(ResourceKey<Block> key) { return this; }
	}
}
