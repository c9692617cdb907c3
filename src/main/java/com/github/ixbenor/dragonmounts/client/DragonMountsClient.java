/*
 * Client entry point. It registers the dragon renderer and installs client-only input checks into
 * `DriverControls`. It also registers key mappings plus an end-of-tick hook that handles key
 * presses and then ticks the mount-controls messenger. Finally it adds the egg item model and
 * breed tint codecs to the vanilla type registries and starts egg model loading.
 */
package com.github.ixbenor.dragonmounts.client;

import com.github.ixbenor.dragonmounts.DMLRegistry;
import com.github.ixbenor.dragonmounts.DragonMountsLegacy;
import com.github.ixbenor.dragonmounts.DriverControls;
import com.github.ixbenor.dragonmounts.mixin.ItemModelTypesAccess;
import com.github.ixbenor.dragonmounts.mixin.ItemTintTypesAccess;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderers;

public final class DragonMountsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRenderers.register(DMLRegistry.DRAGON.get(), DragonRenderer::new);

        // Input state only exists on the client, so these are assigned here.
        DriverControls.localJump = player -> player instanceof LocalPlayer local && local.input.keyPresses.jump();
        // Descent reads the mod's own key mapping, while jump reads the local player's movement
        // input; other players never report a jump here.
        DriverControls.localDescend = player -> KeyMappings.FLIGHT_DESCENT_KEY.isDown();

        KeyMappings.registerKeybinds(KeyMappingHelper::registerKeyMapping);
        ClientTickEvents.END_CLIENT_TICK.register(c -> {
            KeyMappings.handleKeyPress(0, 1);
            MountControlsMessenger.tick();
        });

        // Adds the codecs to the vanilla type maps, so item definitions naming these type ids
        // decode to `DragonEggModels.ItemUnbaked` and `DragonBreedTint`.
        ItemModelTypesAccess.dragonmounts$types().put(DragonMountsLegacy.id("egg"), DragonEggModels.ItemUnbaked.CODEC);
        ItemTintTypesAccess.dragonmounts$types().put(DragonMountsLegacy.id("breed"), DragonBreedTint.CODEC);
        DragonEggModels.initialize();
    }
}
