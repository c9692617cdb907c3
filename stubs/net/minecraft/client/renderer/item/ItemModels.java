// Stand-in for Minecraft.
package net.minecraft.client.renderer.item;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.resources.*;
public final class ItemModels {
	/**
	 * Unlike Minecraft, only the model type is registered.
	 */
	private static final Map<Identifier, MapCodec<? extends ItemModel.Unbaked>> ID_MAPPER = new HashMap<>(
			Map.of(Identifier.withDefaultNamespace("model"), CuboidItemModelWrapper.Unbaked.CODEC));
	public static final Codec<ItemModel.Unbaked> CODEC = Codec.dispatch(type -> ID_MAPPER.get(Identifier.parse(type)));
}
