// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;
import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
public final class FabricLoader {
	public static final String MOD_ID = "dragonmounts";
	static final FabricLoader INSTANCE = new FabricLoader();
	final JsonObject metadata;
	private FabricLoader() {
		try (var reader = new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"))) {
			metadata = JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public static FabricLoader getInstance() { return INSTANCE; }
	/**
	 * A fixed relative path here; Fabric Loader returns the config folder under the game
	 * directory.
	 */
	public Path getConfigDir() { return Path.of("run", "config"); }
	public Path getModRoot() {
		try {
			return Path.of(FabricLoader.class.getClassLoader().getResource("fabric.mod.json").toURI()).getParent();
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		var entrypoints = metadata.getAsJsonObject("entrypoints").getAsJsonArray(key);
		// Reads only this mod's entries, as class names; Fabric gathers entrypoints from every
		// loaded mod.
		return entrypoints == null ? List.of() : entrypoints.asList().stream().map(JsonElement::getAsString).map(name -> {
			try {
				return type.cast(Class.forName(name, true, FabricLoader.class.getClassLoader()).getDeclaredConstructor().newInstance());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot create entrypoint " + name, e);
			}
		}).toList();
	}
}
