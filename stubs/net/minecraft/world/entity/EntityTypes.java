// Stand-in for Minecraft.
package net.minecraft.world.entity;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.player.*;
public final class EntityTypes {
	/**
	 * Built as a plain Animal here, not Minecraft's own happy ghast class.
	 */
	public static final EntityType<Animal> HAPPY_GHAST = Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace("happy_ghast"),
			EntityType.Builder.of(Animal::new, MobCategory.CREATURE).sized(4, 4).build(null));
	public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F);
}
