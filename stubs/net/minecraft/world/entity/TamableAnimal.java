// Stand-in for Minecraft.
package net.minecraft.world.entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
public abstract class TamableAnimal extends Animal {
	boolean tame, orderedToSit, inSittingPose;
	EntityReference<LivingEntity> owner;
	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
	public boolean isTame() { return tame; }
	/**
	 * Only stores the flag and ignores the second argument, where Minecraft then applies the
	 * taming side effects.
	 */
	public void setTame(boolean tame, boolean applyTamingSideEffects) { this.tame = tame; }
	public EntityReference<LivingEntity> getOwnerReference() { return owner; }
	public void setOwnerReference(EntityReference<LivingEntity> owner) { this.owner = owner; }
	public boolean isOwnedBy(LivingEntity entity) { return owner != null && owner.getUUID().equals(entity.getUUID()); }
	public boolean isOrderedToSit() { return orderedToSit; }
	public void setOrderedToSit(boolean sit) { orderedToSit = sit; }
	public boolean isInSittingPose() { return inSittingPose; }
	public void setInSittingPose(boolean sitting) { inSittingPose = sitting; }
	// The owner, in any level of the server.
	public LivingEntity getOwner() {
		if (owner == null || level().getServer() == null) return null;
		return level().getServer().getAllLevels().stream().map(level -> level.getEntity(owner.getUUID()))
				.filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast).findFirst().orElse(null);
	}
}
