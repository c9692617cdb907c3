// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.model.loading.v1.wrapper;
import java.util.function.*;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.block.dispatch.*;
import net.minecraft.client.resources.model.sprite.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;
public abstract class WrapperBlockStateModel implements BlockStateModel {
	protected final BlockStateModel wrapped;
	protected WrapperBlockStateModel(BlockStateModel wrapped) { this.wrapped = wrapped; }
	public void emitQuads(QuadEmitter emitter, BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, Predicate<Direction> culling) {
		wrapped.emitQuads(emitter, level, pos, state, random, culling);
	}
	public Material.Baked particleMaterial() { return wrapped.particleMaterial(); }
	public int materialFlags() { return wrapped.materialFlags(); }
}
