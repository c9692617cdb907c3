// Stand-in for Minecraft.
package net.minecraft.server;
import com.google.gson.JsonParser;
import com.mojang.serialization.*;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.fabricmc.fabric.api.resource.v1.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
public class MinecraftServer implements DataResourceStore {
	final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	final PlayerList playerList = new PlayerList();
	final Map<Key<?>, Object> store = new HashMap<>();
	final ResourceManager resources;
	RegistryAccess registryAccess;
	int tickCount;
	public MinecraftServer(List<Path> packs) {
		var stack = new LinkedHashMap<>(Map.of(FabricLoader.MOD_ID, FabricLoader.getInstance().getModRoot()));
		packs.forEach(pack -> stack.put(pack.getFileName().toString(), pack));
		resources = new ResourceManager("data", stack);
		for (var key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(key, new ServerLevel(this, key));
	}
	// Loads each data-driven registry from data/<ns>/<registry path>/, then runs the reload listeners.
	public void reloadResources() {
		var registries = new HashMap<ResourceKey<?>, Registry<?>>();
		registryAccess = new RegistryAccess(registries);
		var codecs = new LinkedHashMap<ResourceKey<? extends Registry<?>>, Codec<?>>(DynamicRegistries.CODECS);
		codecs.put(Registries.LOOT_TABLE, LootTable.CODEC);
		var ops = registryAccess.createSerializationContext(JsonOps.INSTANCE);
		codecs.forEach((key, codec) -> {
			var registry = new Registry(key);
			var id = key.identifier();
			var folder = id.getNamespace().equals("minecraft") ? id.getPath() : id.getNamespace() + "/" + id.getPath();
			resources.listResources(folder, file -> file.getPath().endsWith(".json")).forEach((file, resource) -> {
				var path = file.getPath();
				try (var reader = resource.openAsReader()) {
					Registry.register(registry, Identifier.fromNamespaceAndPath(file.getNamespace(), path.substring(folder.length() + 1, path.length() - 5)),
							codec.parse(ops, JsonParser.parseReader(reader)).getOrThrow());
				} catch (Exception e) {
					throw new IllegalStateException("Cannot load " + file + " from " + resource.sourcePackId(), e);
				}
			});
			registries.put(key, registry);
			System.out.println("Loaded " + registry.listElements().count() + " entries of " + id);
		});
		var state = new PreparableReloadListener.SharedState(resources, Map.of(DataResourceLoader.DATA_RESOURCE_STORE_KEY, this));
		DataResourceLoader.get().listeners.forEach((id, factory) -> {
			factory.apply(registryAccess).reload(state);
			System.out.println("Reloaded " + id);
		});
	}
	/**
	 * Unlike Minecraft, a tick only advances the counter, ticks each level and fires the
	 * end-of-tick event.
	 */
	public void tick() {
		tickCount++;
		levels.values().forEach(Level::tick);
		ServerTickEvents.END_SERVER_TICK.invoker().accept(this);
	}
	/**
	 * Stopping here only fires the stopped event; nothing is saved or shut down.
	 */
	public void stop() { ServerLifecycleEvents.SERVER_STOPPED.invoker().accept(this); }
	public int getTickCount() { return tickCount; }
	public PlayerList getPlayerList() { return playerList; }
	public RegistryAccess registryAccess() { return registryAccess; }
	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public ServerLevel overworld() { return getLevel(Level.OVERWORLD); }
	public Collection<ServerLevel> getAllLevels() { return levels.values(); }
	public <T> T getOrThrow(Key<T> key) {
		if (!store.containsKey(key)) throw new IllegalStateException("No reloaded data for " + key);
		return (T) store.get(key);
	}
	public <T> void put(Key<T> key, T value) { store.put(key, value); }
	public record RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) implements HolderLookup.Provider {
		public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
			if (!registries.containsKey(registry)) throw new IllegalStateException("Missing registry: " + registry);
			return (HolderLookup.RegistryLookup<T>) registries.get(registry);
		}
	}
	public static final class PlayerList {
		final List<ServerPlayer> players = new ArrayList<>();
		/**
		 * Unlike Minecraft, no connection is taken and no join packets are sent.
		 */
		public void placeNewPlayer(ServerPlayer player) {
			players.add(player);
			player.level().addFreshEntity(player);
			ServerPlayerEvents.JOIN.invoker().accept(player);
		}
		public ServerPlayer getPlayer(UUID id) { return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null); }
	}
}
