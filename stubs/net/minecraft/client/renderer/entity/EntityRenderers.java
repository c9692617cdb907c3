// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;
import java.util.*;
import java.util.stream.*;
import net.minecraft.world.entity.*;
public final class EntityRenderers {
	static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
	public static <T extends Mob> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }
	public static Map<EntityType<?>, MobRenderer<?, ?, ?>> createEntityRenderers(EntityRendererProvider.Context context) {
		// A provider's exception escapes unwrapped here, where Minecraft wraps it in an
		// IllegalArgumentException naming the entity type.
		return PROVIDERS.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, provider -> provider.getValue().create(context)));
	}
}
