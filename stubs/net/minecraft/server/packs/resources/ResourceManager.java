// Stand-in for Minecraft.
package net.minecraft.server.packs.resources;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
public final class ResourceManager {
	private final String type;
	private final Map<String, Path> packs;
	public ResourceManager(String type, Map<String, Path> packs) {
		this.type = type;
		this.packs = packs;
	}
	public List<Resource> getResourceStack(Identifier id) {
		return packs.entrySet().stream().map(pack -> new Resource(pack.getKey(), pack.getValue().resolve(type).resolve(id.getNamespace()).resolve(id.getPath())))
				.filter(resource -> Files.isRegularFile(resource.path())).toList();
	}
	public Optional<Resource> getResource(Identifier id) { return getResourceStack(id).stream().reduce((below, above) -> above); }
	public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
		var found = new LinkedHashMap<Identifier, Resource>();
		packs.forEach((packId, pack) -> {
			if (!Files.isDirectory(pack.resolve(type))) return;
			try (var namespaces = Files.list(pack.resolve(type))) {
				for (var namespace : namespaces.sorted().toList()) {
					if (!Files.isDirectory(namespace.resolve(folder))) continue;
					try (var files = Files.walk(namespace.resolve(folder))) {
						files.filter(Files::isRegularFile).sorted().forEach(file -> {
							var id = Identifier.fromNamespaceAndPath(namespace.getFileName().toString(), namespace.relativize(file).toString().replace('\\', '/'));
							if (filter.test(id)) found.put(id, new Resource(packId, file));
						});
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		return found;
	}
}
