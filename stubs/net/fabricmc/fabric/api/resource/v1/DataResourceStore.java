// Stand-in for Fabric API.
package net.fabricmc.fabric.api.resource.v1;
public interface DataResourceStore {
	<T> T getOrThrow(Key<T> key);
	<T> void put(Key<T> key, T value);
	final class Key<T> {}
}
