// Stand-in for Minecraft.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.core.component.*;
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	final Item item;
	int count;
	final Map<DataComponentType<?>, Object> components = new HashMap<>();
	public ItemStack(Item item) { this(item, 1); }
	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}
	public Item getItem() { return item; }
	public int getCount() { return count; }
	public boolean is(Item other) { return item == other; }
	public void shrink(int amount) { count -= amount; }
	/**
	 * Reads only components set on this stack; Minecraft falls back to the item's default
	 * components.
	 */
	public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
	public <T> T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }
	public ItemStack copyWithCount(int count) {
		var copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}
}
