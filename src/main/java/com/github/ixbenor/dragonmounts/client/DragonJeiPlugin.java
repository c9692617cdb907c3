/*
 * JEI integration that makes the egg block item and the spawn egg split into subtypes by their
 * breed data component, under a plugin id from `DragonMountsLegacy.id`.
 */
package com.github.ixbenor.dragonmounts.client;

import com.github.ixbenor.dragonmounts.DMLRegistry;
import com.github.ixbenor.dragonmounts.DragonMountsLegacy;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.resources.Identifier;

@JeiPlugin
public final class DragonJeiPlugin implements IModPlugin {

    @Override
    public Identifier getPluginUid() {
        return DragonMountsLegacy.id("jei_plugin");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // treat eggs and spawn eggs with different breeds as different items
        var breedComponent = DMLRegistry.DRAGON_BREED_COMPONENT.get();
        // Both items share the same breed component, so each breed of either item appears as its
        // own entry.
        registration.registerFromDataComponentTypes(DMLRegistry.EGG_BLOCK_ITEM.get(), breedComponent);
        registration.registerFromDataComponentTypes(DMLRegistry.SPAWN_EGG.get(), breedComponent);
    }
}
