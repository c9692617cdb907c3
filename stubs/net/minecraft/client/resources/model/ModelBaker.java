// Stand-in for Minecraft.
package net.minecraft.client.resources.model;
import java.util.*;
import net.minecraft.resources.*;
public final class ModelBaker {
	public static final Identifier MISSING = Identifier.withDefaultNamespace("builtin/missing");
	public final Set<Identifier> resolved = new HashSet<>();
	public final Set<Identifier> baked = new LinkedHashSet<>();
	public Identifier bake(Identifier model) {
		var found = resolved.contains(model) ? model : MISSING;
		baked.add(found);
		return found;
	}
}
