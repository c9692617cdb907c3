// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.predicates;
import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.*;
public interface LootItemCondition {
	Codec<LootItemCondition> DIRECT_CODEC = Codec.dispatch(type -> {
		var conditionType = BuiltInRegistries.LOOT_CONDITION_TYPE.getValue(Identifier.parse(type));
		return conditionType == null ? null : conditionType.codec();
	});
	MapCodec<? extends LootItemCondition> codec();
	boolean test(LootContext context);
}
