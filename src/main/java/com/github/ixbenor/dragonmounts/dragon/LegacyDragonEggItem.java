/*
 * Older per-breed egg item that, when used on a block, resolves its fixed breed name in the mod
 * namespace, stamps that breed on the held stack and then hands placement to the hatchable egg
 * block item.
 */
package com.github.ixbenor.dragonmounts.dragon;

import com.github.ixbenor.dragonmounts.DMLRegistry;
import com.github.ixbenor.dragonmounts.DragonMountsLegacy;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public final class LegacyDragonEggItem extends Item {
    private final String breed;

    public LegacyDragonEggItem(String breed, Properties properties) {
        super(properties);
        this.breed = breed;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!context.getLevel().isClientSide()) {
            var resolved = DragonBreed.get(ResourceKey.create(DragonBreed.REGISTRY_KEY, DragonMountsLegacy.id(breed)), context.getLevel().registryAccess());
            // On the server an unregistered breed name stops the use; the client does no lookup
            // and goes straight to delegation.
            if (resolved == null) return InteractionResult.FAIL;
            context.getItemInHand().set(DMLRegistry.DRAGON_BREED_COMPONENT.get(), resolved);
        }
        // Delegation runs on both sides, after the server has stamped the breed component on the
        // held stack.
        return DMLRegistry.EGG_BLOCK_ITEM.get().useOn(context);
    }
}
