// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
public class Item {
	protected final Properties properties;
	public Item(Properties properties) { this.properties = properties; }
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
	public record Properties(EntityType<?> spawnEgg) {
		public Properties() { this(null); }
		/**
		 * Ignores the key; Minecraft stores it as the item's id and will not build an item without
		 * one.
		 */
		public Properties setId(ResourceKey<Item> key) { return this; }
		public Properties spawnEgg(EntityType<?> type) { return new Properties(type); }
	}
}
