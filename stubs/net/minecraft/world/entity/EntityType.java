// Stand-in for Minecraft.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
public record EntityType<T extends Entity>(EntityFactory<T> factory, float width, float height) {
	public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
	public static Optional<Entity> create(ValueInput input, Level level, EntitySpawnReason reason) {
		var type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(input.getStringOr("id", "")));
		if (type == null) return Optional.empty();
		Entity entity = type.create(level, reason);
		entity.load(input);
		return Optional.of(entity);
	}
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}
	public record Builder<T extends Entity>(EntityFactory<T> factory, float width, float height) {
		/**
		 * The mob category is dropped here, while Minecraft's builder keeps it as the type's spawn
		 * category.
		 */
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, 1, 1); }
		public Builder<T> sized(float width, float height) { return new Builder<>(factory, width, height); }
		public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, width, height); }
	}
}
