// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.keymapping.v1;
import java.util.*;
import net.minecraft.client.*;
public final class KeyMappingHelper {
	public static final List<KeyMapping> REGISTERED = new ArrayList<>();
	public static KeyMapping registerKeyMapping(KeyMapping mapping) {
		// Only appends here; Fabric throws on a repeated mapping or translation key.
		REGISTERED.add(mapping);
		return mapping;
	}
}
