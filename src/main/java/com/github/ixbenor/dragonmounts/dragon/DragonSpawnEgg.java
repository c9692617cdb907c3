/*
 * Dragon spawn egg whose breed is kept on the stack in three places: the breed component, a Breed
 * tag inside entity data and the item name. create and setBreed write all three together. Before
 * either use path reaches the vanilla spawn logic, ensureBreed on the server resolves a breed from
 * the component, then the tag, then a random pick, and rewrites all three.
 */
package com.github.ixbenor.dragonmounts.dragon;

import com.github.ixbenor.dragonmounts.DMLRegistry;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class DragonSpawnEgg extends SpawnEggItem {
    public DragonSpawnEgg() {
        super(new Properties().setId(DMLRegistry.key(Registries.ITEM, "spawn_egg")).spawnEgg(DMLRegistry.DRAGON.get()));
    }

    public static ItemStack create(Holder<DragonBreed> breed) {
        var stack = new ItemStack(DMLRegistry.SPAWN_EGG.get());
        setBreed(stack, breed);
        return stack;
    }

    public static void setBreed(ItemStack stack, Holder<DragonBreed> breed) {
        var entityData = stack.get(DataComponents.ENTITY_DATA);
        // Copying the existing tag keeps any other entity data on the stack while Breed is
        // overwritten.
        var nbt = entityData == null ? new CompoundTag() : entityData.copyTagWithoutId();
        nbt.putString("Breed", breed.getRegisteredName());
        stack.set(DataComponents.ENTITY_DATA, TypedEntityData.of(DMLRegistry.DRAGON.get(), nbt));
        stack.set(DMLRegistry.DRAGON_BREED_COMPONENT.get(), breed);
        // For breed dragonmounts:fire the translation key becomes
        // item.dragonmounts.spawn_egg.dragonmounts.fire.
        stack.set(DataComponents.ITEM_NAME, Component.translatable("item.dragonmounts.spawn_egg." + breed.getRegisteredName().replace(':', '.')));
    }

    private void ensureBreed(ItemStack stack, Level level) {
        // Only the server resolves and writes the breed, ahead of the super call that spawns from
        // the entity data.
        if (level.isClientSide()) return;
        var breed = stack.get(DMLRegistry.DRAGON_BREED_COMPONENT.get());
        if (breed == null) {
            var entityData = stack.get(DataComponents.ENTITY_DATA);
            // An absent tag reads as an empty string, which is handed to DragonBreed.parse like
            // any other name.
            breed = entityData == null ? null : DragonBreed.parse(entityData.copyTagWithoutId().getStringOr("Breed", ""), level.registryAccess());
        }
        // Even an already-resolved breed is written back so the tag, component and name agree
        // before spawning.
        setBreed(stack, breed == null ? DragonBreed.getRandom(level.registryAccess(), level.getRandom()) : breed);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        ensureBreed(context.getItemInHand(), context.getLevel());
        return super.useOn(context);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ensureBreed(player.getItemInHand(hand), level);
        return super.use(level, player, hand);
    }

    public static int getColor(ItemStack stack, int tintIndex) {
        var breed = stack.get(DMLRegistry.DRAGON_BREED_COMPONENT.get());
        // Tint layer 0 uses the primary colour and every other layer the secondary, with the alpha
        // byte forced to opaque; without a breed it returns -1, all bits set.
        return breed == null ? -1 : 0xff000000 | (tintIndex == 0 ? breed.value().primaryColor() : breed.value().secondaryColor());
    }
}
