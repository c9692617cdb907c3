// Stand-in for Minecraft.
package net.minecraft.world.entity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
public abstract class AgeableMob extends Mob {
	int age;
	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
	public int getAge() { return age; }
	public void setAge(int age) { this.age = age; }
	public boolean isBaby() { return age < 0; }
	/**
	 * Gives no child in this stub; Minecraft leaves this abstract for each mob to define.
	 */
	public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return null; }
	protected void readAdditionalSaveData(ValueInput input) { age = input.getIntOr("Age", 0); }
}
