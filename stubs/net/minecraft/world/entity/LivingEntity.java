// Stand-in for Minecraft.
package net.minecraft.world.entity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.attributes.Attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
public abstract class LivingEntity extends Entity {
	float health;
	public float yBodyRot, yHeadRot, xxa, zza;
	public int deathTime;
	final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = getMaxHealth();
	}
	public static AttributeSupplier.Builder createLivingAttributes() { return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED); }
	/**
	 * Reads only the type's base value, skipping the modifiers Minecraft adds on top.
	 */
	public double getAttributeValue(Attribute attribute) { return DefaultAttributes.getSupplier(getType()).getBaseValue(attribute); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public float getSpeed() { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.clamp(health, 0, getMaxHealth()); }
	public boolean isAlive() { return super.isAlive() && health > 0; }
	public boolean isBaby() { return false; }
	public float getScale() { return 1; }
	public float getAgeScale() { return isBaby() ? 0.5F : 1; }
	public float getYHeadRot() { return yHeadRot; }
	public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
	public void tick() {
		super.tick();
		aiStep();
	}
	public void aiStep() { travel(new Vec3(xxa, 0, zza)); }
	// Falls under gravity and walks by the input, unturned.
	protected void travel(Vec3 input) {
		var motion = new Vec3(input.x() * getSpeed(), getDeltaMovement().y() - 0.08, input.z() * getSpeed());
		move(motion);
		setDeltaMovement(onGround() ? new Vec3(motion.x(), 0, motion.z()) : motion);
	}
}
