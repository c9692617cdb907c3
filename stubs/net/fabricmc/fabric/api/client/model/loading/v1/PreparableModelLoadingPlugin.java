// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.model.loading.v1;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import net.minecraft.client.renderer.block.dispatch.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
public interface PreparableModelLoadingPlugin<T> {
	List<BiConsumer<PreparableReloadListener.SharedState, Context>> PLUGINS = new ArrayList<>();
	void initialize(T data, Context context);
	static <T> void register(DataLoader<T> loader, PreparableModelLoadingPlugin<T> plugin) {
		// Loads on the calling thread and waits on join; Fabric runs the loader asynchronously
		// during each model reload.
		PLUGINS.add((state, context) -> plugin.initialize(loader.load(state, Runnable::run).join(), context));
	}
	interface DataLoader<T> {
		CompletableFuture<T> load(PreparableReloadListener.SharedState state, Executor executor);
	}
	interface Context {
		void registerBlockStateResolver(Block block, Consumer<Resolver> resolver);
	}
	record Resolver(Block block, Map<BlockState, BlockStateModel.UnbakedRoot> models) {
		public void setModel(BlockState state, BlockStateModel.UnbakedRoot model) { models.put(state, model); }
	}
}
