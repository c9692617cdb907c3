// Stand-in for Fabric API.
package net.fabricmc.fabric.api.resource.v1;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
public final class DataResourceLoader {
	public static final PreparableReloadListener.StateKey<DataResourceStore> DATA_RESOURCE_STORE_KEY = new PreparableReloadListener.StateKey<>();
	static final DataResourceLoader INSTANCE = new DataResourceLoader();
	public final Map<Identifier, Function<HolderLookup.Provider, PreparableReloadListener>> listeners = new LinkedHashMap<>();
	public static DataResourceLoader get() { return INSTANCE; }
	public void registerReloadListener(Identifier id, Function<HolderLookup.Provider, PreparableReloadListener> factory) { listeners.put(id, factory); }
}
