// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
public final class LootTable {
	static final Codec<Item> ITEM = (value, ops) -> BuiltInRegistries.ITEM.getValue(Identifier.parse((String) value));
	public static final Codec<LootTable> CODEC = ITEM.fieldOf("name").codec().listOf().fieldOf("entries").codec().listOf().fieldOf("pools")
			.xmap(LootTable::new, table -> table.pools).codec();
	static final int MAX_STACK_SIZE = 64;
	final List<List<Item>> pools;
	private LootTable(List<List<Item>> pools) { this.pools = pools; }
	public static Consumer<ItemStack> createStackSplitter(ServerLevel level, Consumer<ItemStack> output) {
		return stack -> {
			// Splits into fixed 64-item stacks; Minecraft uses each item's own maximum stack size.
			for (int left = stack.getCount(); left > 0; left -= MAX_STACK_SIZE) output.accept(stack.copyWithCount(Math.min(left, MAX_STACK_SIZE)));
		};
	}
	public void getRandomItems(LootParams params, Consumer<ItemStack> output) { getRandomItems(new LootContext(params.getLevel(), RandomSource.create()), output); }
	public void getRandomItems(LootContext context, Consumer<ItemStack> output) { getRandomItemsRaw(context, createStackSplitter(context.getLevel(), output)); }
	public void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output) {
		// One uniform pick per pool; Minecraft applies rolls, weights and conditions.
		for (var pool : pools) output.accept(new ItemStack(pool.get(context.getRandom().nextInt(pool.size()))));
	}
}
