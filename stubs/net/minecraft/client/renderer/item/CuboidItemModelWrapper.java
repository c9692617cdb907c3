// Stand-in for Minecraft.
package net.minecraft.client.renderer.item;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.client.color.item.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.resources.*;
import org.joml.*;
public final class CuboidItemModelWrapper {
	public record Unbaked(Identifier model, Optional<Object> transformation, List<ItemTintSource> tints) implements ItemModel.Unbaked {
		public static final MapCodec<Unbaked> CODEC = (map, ops) -> new Unbaked(Identifier.parse((String) map.get("model")), Optional.empty(),
				ItemTintSources.CODEC.listOf().decode(map.getOrDefault("tints", List.of()), ops));
		public MapCodec<? extends ItemModel.Unbaked> type() { return CODEC; }
		public void resolveDependencies(ResolvableModel.Resolver resolver) { resolver.markDependency(model); }
		public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transform) {
			var baked = context.blockModelBaker().bake(model);
			return (state, stack, resolver, display, level, owner, seed) -> {
				state.models().add(baked);
				tints.forEach(tint -> state.tints().add(tint.calculate(stack, level, owner)));
			};
		}
	}
}
