// Stand-in for Minecraft.
package net.minecraft.client.renderer.item;
import com.mojang.serialization.MapCodec;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4fc;
public interface ItemModel {
	void update(ItemStackRenderState state, ItemStack stack, Object resolver, Object display, ClientLevel level, LivingEntity owner, int seed);
	interface Unbaked extends ResolvableModel {
		MapCodec<? extends Unbaked> type();
		ItemModel bake(BakingContext context, Matrix4fc transform);
	}
	record BakingContext(ModelBaker blockModelBaker) {}
	// The models and tints to draw.
	record ItemStackRenderState(List<Identifier> models, List<Integer> tints) {
		public ItemStackRenderState() { this(new ArrayList<>(), new ArrayList<>()); }
	}
}
