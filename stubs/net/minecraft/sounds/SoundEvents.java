// Stand-in for Minecraft.
package net.minecraft.sounds;
import net.minecraft.resources.Identifier;
public final class SoundEvents {
	public static final SoundEvent ENDER_DRAGON_FLAP = new SoundEvent(Identifier.withDefaultNamespace("entity.ender_dragon.flap"));
	public record SoundEvent(Identifier location) {}
}
