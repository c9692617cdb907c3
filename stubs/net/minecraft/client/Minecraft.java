// Stand-in for Minecraft.
package net.minecraft.client;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.PreparableModelLoadingPlugin;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;
public final class Minecraft {
	static Minecraft instance;
	public LocalPlayer player;
	public final Map<BlockState, BlockStateModel> blockModels = new HashMap<>();
	public final Map<Identifier, ItemModel> itemModels = new HashMap<>();
	final ModelBaker baker = new ModelBaker();
	/**
	 * Unlike Minecraft, whose getInstance only returns the instance, the first call here builds
	 * it, runs every main and client entrypoint and then loads the models.
	 */
	public static Minecraft getInstance() {
		if (instance == null) {
			instance = new Minecraft();
			var loader = FabricLoader.getInstance();
			loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
			loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
			instance.loadModels(new ResourceManager("assets", Map.of(FabricLoader.MOD_ID, loader.getModRoot())));
		}
		return instance;
	}
	// The start: the client with the mod, then an integrated server with one player for a second.
	public static void main(String[] args) {
		var minecraft = Minecraft.getInstance();
		for (var registry : List.of(ENTITY_TYPE, BLOCK, ITEM, BLOCK_ENTITY_TYPE, DATA_COMPONENT_TYPE, LOOT_CONDITION_TYPE))
			registry.listElements().filter(holder -> holder.key().identifier().getNamespace().equals(FabricLoader.MOD_ID)).forEach(holder -> System.out.println("Registered " + holder.key()));
		var server = new MinecraftServer(List.of());
		server.reloadResources();
		server.getPlayerList().placeNewPlayer(new ServerPlayer(server.overworld()));
		for (int tick = 0; tick < 20; tick++) {
			server.tick();
			minecraft.tick();
		}
		server.stop();
		System.out.println("Stopped after " + server.getTickCount() + " ticks");
	}
	/**
	 * Unlike Minecraft's client tick, this only fires the end-of-tick event.
	 */
	public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().accept(this); }
	// Runs the model loading plugins, reads the item definitions, then resolves and bakes both.
	private void loadModels(ResourceManager assets) {
		var roots = new HashMap<BlockState, BlockStateModel.UnbakedRoot>();
		PreparableModelLoadingPlugin.PLUGINS.forEach(plugin -> plugin.accept(new PreparableReloadListener.SharedState(assets, Map.of()),
				(block, resolver) -> resolver.accept(new PreparableModelLoadingPlugin.Resolver(block, roots))));
		var items = new HashMap<Identifier, ItemModel.Unbaked>();
		assets.listResources("items", id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
			try (var reader = resource.openAsReader()) {
				var path = file.getPath();
				items.put(Identifier.fromNamespaceAndPath(file.getNamespace(), path.substring(6, path.length() - 5)),
						ItemModels.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseReader(reader).getAsJsonObject().get("model")).getOrThrow());
			} catch (Exception e) {
				throw new IllegalStateException("Cannot read item definition " + file, e);
			}
		});
		roots.values().forEach(root -> root.resolveDependencies(baker.resolved::add));
		items.values().forEach(item -> item.resolveDependencies(baker.resolved::add));
		roots.forEach((state, root) -> blockModels.put(state, root.bake(state, baker)));
		items.forEach((id, item) -> itemModels.put(id, item.bake(new ItemModel.BakingContext(baker), new Matrix4f())));
		System.out.println("Baked " + baker.baked);
	}
}
