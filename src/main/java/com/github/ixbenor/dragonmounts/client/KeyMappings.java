/*
 * Defines two client key mappings in one category, passes them to whatever registrar the caller
 * supplies, and turns clicks of the camera key into toggles of the shared camera-driven flight
 * flag in DMLConfig.
 */
package com.github.ixbenor.dragonmounts.client;

import com.github.ixbenor.dragonmounts.*;

import java.util.function.*;

import net.minecraft.client.*;

/** The mod's keys: hold to descend while flying, press to toggle camera-driven flight. */
public final class KeyMappings {
    public static final KeyMapping FLIGHT_DESCENT_KEY = new KeyMapping("key.dragonmounts.flight_descent", 'Z', "key.categories.dragonmounts");
    public static final KeyMapping CAMERA_FLIGHT_KEY = new KeyMapping("key.dragonmounts.camera_flight", 'F', "key.categories.dragonmounts");

    private KeyMappings() {}

    public static void registerKeybinds(Consumer<KeyMapping> registrar) {
        registrar.accept(FLIGHT_DESCENT_KEY);
        registrar.accept(CAMERA_FLIGHT_KEY);
    }

    /**
     * Drains every queued click, so two clicks before one call toggle twice and leave the flag
     * where it was.
     */
    public static void handleKeyPress(int key, int action) {
        while (CAMERA_FLIGHT_KEY.consumeClick()) DMLConfig.setCameraDrivenFlight(!DMLConfig.cameraDrivenFlight());
    }
}
