/*
 * Client tick hook that remembers the dragon the local player controlled and the camera flag from
 * the last tick, and shows the flight-controls overlay only when either has changed while the
 * player is steering a dragon.
 */
package com.github.ixbenor.dragonmounts.client;

import com.github.ixbenor.dragonmounts.*;
import com.github.ixbenor.dragonmounts.dragon.*;

import net.minecraft.client.*;
import net.minecraft.network.chat.*;

/** Tells the rider the flight controls when they take control of a dragon and when camera flight is toggled. */
public final class MountControlsMessenger {
    private static TameableDragon controlled;
    private static boolean cameraFlight;

    private MountControlsMessenger() {}

    public static void tick() {
        var player = Minecraft.getInstance().player;
        // Counts only when the player is the controlling passenger, which TameableDragon grants
        // only to a player riding first on a saddled dragon.
        var dragon = player != null && player.getVehicle() instanceof TameableDragon d && d.getControllingPassenger() == player ? d : null;
        boolean camera = DMLConfig.cameraDrivenFlight();
        if (dragon != null && (dragon != controlled || camera != cameraFlight)) {
            player.sendOverlayMessage(Component.translatable("message.dragonmounts.flight_controls",
                    KeyMappings.FLIGHT_DESCENT_KEY.getTranslatedKeyMessage(), Component.translatable(camera ? "options.on" : "options.off")));
        }
        // Stored even when null, so dismounting and remounting the same dragon shows the message
        // again.
        controlled = dragon;
        cameraFlight = camera;
    }
}
