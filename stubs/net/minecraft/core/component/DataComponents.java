// Stand-in for Minecraft.
package net.minecraft.core.component;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.component.*;
public final class DataComponents {
	public static final DataComponentType<TypedEntityData<EntityType<?>>> ENTITY_DATA = new DataComponentType<>();
	public static final DataComponentType<Component> ITEM_NAME = new DataComponentType<>();
}
