// Stand-in for Minecraft.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
public final class EntityType<T extends Entity> {
	private final EntityFactory<T> factory;
	final float width, height;
	public EntityType(EntityFactory<T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}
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
	public static final class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private float width = 1, height = 1;
		private Builder(EntityFactory<T> factory) { this.factory = factory; }
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
		public Builder<T> sized(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}
		public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, width, height); }
	}
}
