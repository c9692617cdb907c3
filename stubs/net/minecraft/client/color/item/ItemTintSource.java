// Stand-in for Minecraft.
package net.minecraft.client.color.item;
import com.mojang.serialization.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
public interface ItemTintSource {
	MapCodec<? extends ItemTintSource> type();
	int calculate(ItemStack stack, ClientLevel level, LivingEntity entity);
}
