// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
import net.minecraft.world.entity.*;
public final class DefaultAttributes {
	/**
	 * Both types get only plain living attributes here, not the fuller sets Minecraft gives happy
	 * ghasts and players.
	 */
	public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
			EntityTypes.HAPPY_GHAST, LivingEntity.createLivingAttributes().build(), EntityTypes.PLAYER, LivingEntity.createLivingAttributes().build()));
	public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.get(type); }
}
