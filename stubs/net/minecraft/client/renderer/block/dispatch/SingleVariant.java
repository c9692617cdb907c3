// Stand-in for Minecraft.
package net.minecraft.client.renderer.block.dispatch;
import java.util.function.*;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.client.resources.model.sprite.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;
public record SingleVariant(Identifier model) implements BlockStateModel {
	/**
	 * Unlike Minecraft, this emits no quads; it only records the model id on the emitter.
	 */
	public void emitQuads(QuadEmitter emitter, BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, Predicate<Direction> culling) {
		emitter.emitted.add(model);
	}
	public Material.Baked particleMaterial() { return new Material.Baked(model); }
	public int materialFlags() { return 0; }
	public record Unbaked(Variant variant) {
		public BlockStateModel bake(ModelBaker baker) { return new SingleVariant(baker.bake(variant.modelLocation())); }
	}
}
