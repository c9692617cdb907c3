// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
public final class Items {
	public static final Item SADDLE = Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace("saddle"), new Item(new Item.Properties()));
}
