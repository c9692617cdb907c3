// Stand-in for Minecraft.
package net.minecraft.client.renderer.block.dispatch;
import java.util.function.*;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.client.resources.model.sprite.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;
public interface BlockStateModel {
	void emitQuads(QuadEmitter emitter, BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, Predicate<Direction> culling);
	Material.Baked particleMaterial();
	int materialFlags();
	interface UnbakedRoot extends ResolvableModel {
		BlockStateModel bake(BlockState state, ModelBaker baker);
		Object visualEqualityGroup(BlockState state);
	}
}
