// Stand-in for Minecraft.
package net.minecraft.client.resources.model.sprite;
import net.minecraft.resources.*;
public final class Material {
	public record Baked(Identifier sprite) {}
}
