// Stand-in for Minecraft.
package net.minecraft.world.entity.animal;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
public class Animal extends AgeableMob {
	int inLove;
	public Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
	public void setInLove(Player player) { inLove = 600; }
	public boolean isInLove() { return inLove > 0; }
	public boolean canMate(Animal other) { return other != this && other.getClass() == getClass() && isInLove() && other.isInLove(); }
	public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
		var child = getBreedOffspring(level, partner);
		if (child == null) return;
		// Only clears love and places the child; Minecraft also gives both parents a breeding
		// cooldown and drops experience.
		inLove = partner.inLove = 0;
		child.setPos(position());
		level.addFreshEntity(child);
	}
	public void aiStep() {
		super.aiStep();
		if (level() instanceof ServerLevel level)
			level.getAllEntities().stream().filter(other -> other instanceof Animal animal && canMate(animal)).findFirst()
					.ifPresent(other -> spawnChildFromBreeding(level, (Animal) other));
	}
}
