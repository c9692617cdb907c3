// Stand-in for Minecraft.
package net.minecraft.resources;
import com.mojang.serialization.*;
import net.minecraft.core.*;
public record RegistryOps<T>(DynamicOps<T> delegate, HolderLookup.Provider lookup) implements DynamicOps<T> {
	public Object toJava(T input) { return delegate.toJava(input); }
}
