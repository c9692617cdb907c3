// Stand-in for Minecraft's launcher.
package net.minecraft.client.main;
import java.util.List;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.registration.ISubtypeRegistration;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
// Starts the client with the mod, runs JEI's plugins, then an integrated server with one player for a second.
public final class Main {
	public static void main(String[] args) {
		var minecraft = Minecraft.getInstance();
		for (var registry : List.of(BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
				BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.LOOT_CONDITION_TYPE))
			registry.listElements().filter(holder -> holder.key().identifier().getNamespace().equals(FabricLoader.MOD_ID)).forEach(holder -> System.out.println("Registered " + holder.key()));
		var subtypes = new ISubtypeRegistration();
		FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class).forEach(plugin -> plugin.registerItemSubtypes(subtypes));
		System.out.println("JEI subtypes of " + subtypes.registered.keySet());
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
}
