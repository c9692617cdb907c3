// Stand-in for Minecraft.
package net.minecraft.server.packs.resources;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
// type is "data" or "assets"; packs maps pack ids to folders, bottom first.
public record ResourceManager(String type, Map<String, Path> packs) {
	public List<Resource> getResourceStack(Identifier id) {
		return packs.entrySet().stream().map(pack -> new Resource(pack.getKey(), pack.getValue().resolve(type).resolve(id.getNamespace()).resolve(id.getPath())))
				.filter(resource -> Files.isRegularFile(resource.path())).toList();
	}
	public Optional<Resource> getResource(Identifier id) { return getResourceStack(id).stream().reduce((below, above) -> above); }
	public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
		var found = new LinkedHashMap<Identifier, Resource>();
		packs.forEach((packId, pack) -> {
			var root = pack.resolve(type);
			if (Files.isDirectory(root)) try (var files = Files.walk(root)) {
				files.filter(Files::isRegularFile).sorted().forEach(file -> {
					var id = Identifier.parse(root.relativize(file).toString().replace('\\', '/').replaceFirst("/", ":"));
					if (id.getPath().startsWith(folder + "/") && filter.test(id)) found.put(id, new Resource(packId, file));
				});
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		return found;
	}
}
