// Stand-in for Minecraft.
package net.minecraft.world.entity;
import com.mojang.serialization.Codec;
import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents.SoundEvent;
import net.minecraft.world.level.*;
import net.minecraft.world.level.portal.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
public abstract class Entity {
	final EntityType<?> type;
	Level level;
	Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	final UUID uuid = UUID.randomUUID();
	public double xo, yo, zo, fallDistance;
	public boolean horizontalCollision;
	float xRot, yRot;
	boolean onGround, removed, customNameVisible;
	final Set<String> tags = new LinkedHashSet<>();
	Component customName;
	Entity vehicle;
	final List<Entity> passengers = new ArrayList<>();
	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}
	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public UUID getUUID() { return uuid; }
	public double getX() { return position.x(); }
	public double getY() { return position.y(); }
	public double getZ() { return position.z(); }
	public Vec3 position() { return position; }
	public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
	public void setPos(Vec3 position) { this.position = position; }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public boolean onGround() { return onGround; }
	public boolean isRemoved() { return removed; }
	public boolean isAlive() { return !removed; }
	public boolean isSpectator() { return false; }
	public boolean isInWater() { return level.containsAnyLiquid(getBoundingBox()); }
	public boolean addTag(String tag) { return tags.add(tag); }
	public boolean removeTag(String tag) { return tags.remove(tag); }
	public Set<String> getTags() { return tags; }
	public Component getCustomName() { return customName; }
	public void setCustomName(Component name) { customName = name; }
	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
	public AABB getBoundingBox() {
		double half = type.width() / 2;
		return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.height(), getZ() + half);
	}
	public void discard() {
		removed = true;
		level.removeEntity(this);
	}
	public boolean startRiding(Entity vehicle) {
		// Refuses when already riding, where Minecraft first dismounts from the old vehicle; no
		// other mount checks run here.
		if (this.vehicle != null || vehicle == this) return false;
		this.vehicle = vehicle;
		return vehicle.passengers.add(this);
	}
	public Entity getVehicle() { return vehicle; }
	public boolean isPassenger() { return vehicle != null; }
	public boolean isVehicle() { return !passengers.isEmpty(); }
	public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.getFirst(); }
	public LivingEntity getControllingPassenger() { return null; }
	// Stops at solid blocks; a fall lands on top of the block below.
	public void move(Vec3 motion) {
		var box = getBoundingBox();
		double dy = motion.y();
		if (!level.noCollision(this, box.move(0, dy, 0))) dy = dy < 0 ? Math.ceil(box.minY + dy) - box.minY : 0;
		onGround = motion.y() < 0 && dy > motion.y();
		horizontalCollision = !level.noCollision(this, box.move(motion.x(), dy, motion.z()));
		setPos(position.add(new Vec3(horizontalCollision ? 0 : motion.x(), dy, horizontalCollision ? 0 : motion.z())));
	}
	/**
	 * Only saves the previous position; Minecraft's fire, fluid and portal handling does not run.
	 */
	public void tick() {
		xo = getX();
		yo = getY();
		zo = getZ();
	}
	/**
	 * Only logs the sound in the level's list, ignoring volume and pitch, where Minecraft plays it
	 * at the entity unless it is silent.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch) { level.playedSounds.add(sound); }
	/**
	 * Moves this same entity between levels; Minecraft copies a non-player entity into a new one
	 * in the target level and removes the old one.
	 */
	public Entity teleport(TeleportTransition transition) {
		var from = level;
		var to = transition.newLevel();
		if (from != to) from.removeEntity(this);
		level = to;
		setPos(transition.position());
		setDeltaMovement(transition.deltaMovement());
		yRot = transition.yRot();
		xRot = transition.xRot();
		if (from != to) to.addFreshEntity(this);
		if (this instanceof ServerPlayer player && from != to) ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.invoker().afterChangeLevel(player, (ServerLevel) from, to);
		transition.postTeleportTransition().accept(this);
		return this;
	}
	public void load(ValueInput input) {
		input.read("Tags", Codec.STRING.listOf()).ifPresent(tags::addAll);
		input.read("CustomName", Component.CODEC).ifPresent(this::setCustomName);
		readAdditionalSaveData(input);
	}
	protected void readAdditionalSaveData(ValueInput input) {}
	public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
	protected void addAdditionalSaveData(ValueOutput output) {}
}
