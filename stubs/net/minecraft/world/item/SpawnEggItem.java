// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.core.component.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
public class SpawnEggItem extends Item {
	public SpawnEggItem(Properties properties) { super(properties); }
	public InteractionResult useOn(UseOnContext context) {
		if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
		var stack = context.getItemInHand();
		var data = stack.get(DataComponents.ENTITY_DATA);
		var entity = (data == null ? properties.spawnEgg() : data.type()).create(level, EntitySpawnReason.SPAWN_ITEM_USE);
		if (data != null) entity.load(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), data.copyTagWithoutId()));
		// Always puts the mob at the bottom centre of the block beyond the clicked face; Minecraft
		// also retypes a clicked spawner.
		entity.setPos(Vec3.atBottomCenterOf(context.getClickedPos().relative(context.getClickedFace())));
		level.addFreshEntity(entity);
		stack.shrink(1);
		return InteractionResult.SUCCESS;
	}
}
