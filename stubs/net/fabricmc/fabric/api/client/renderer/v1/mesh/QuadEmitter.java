// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;
import java.util.*;
import net.minecraft.resources.*;
/**
 * A list-holding class here; Fabric's QuadEmitter is an interface that builds quads.
 */
public final class QuadEmitter {
	public final List<Identifier> emitted = new ArrayList<>();
}
