// Stand-in for Minecraft.
package net.minecraft.world.entity;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
public abstract class Mob extends LivingEntity {
	final PathNavigation navigation = new PathNavigation();
	Entity leashHolder;
	protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
	public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes(); }
	public PathNavigation getNavigation() { return navigation; }
	public boolean isLeashed() { return leashHolder != null; }
	public void setLeashedTo(Entity holder, boolean broadcast) { leashHolder = holder; }
	/**
	 * Goes straight to mobInteract, skipping the alive check Minecraft's Mob makes first.
	 */
	public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }
	protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
	// The stand-in mobs follow no paths, so stopping has nothing to clear.
	public static final class PathNavigation {
		public void stop() {}
	}
}
