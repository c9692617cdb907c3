/*
 * Reads key-value settings from dragonmounts.properties in the loader's config directory and
 * answers typed lookups with defaults for absent keys. load empties the shared Properties before
 * refilling it, so a key deleted from the file falls back to its default after a reload.
 * Camera-driven flight is copied into a field at load, so toggling it in game never touches the
 * file.
 */
package com.github.ixbenor.dragonmounts;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.fabricmc.loader.api.*;

/** Settings from config/dragonmounts.properties, with defaults. */
public final class DMLConfig
{
    private static final Properties VALUES = new Properties();
    private static boolean cameraDrivenFlight;

    public static void load()
    {
        var file = FabricLoader.getInstance().getConfigDir().resolve("dragonmounts.properties");
        VALUES.clear();
        if (Files.exists(file))
        {
            try (var reader = Files.newBufferedReader(file)) { VALUES.load(reader); }
            catch (IOException e) { throw new UncheckedIOException(e); }
        }
        cameraDrivenFlight = Boolean.parseBoolean(VALUES.getProperty("camera_driven_flight", "false"));
    }

    public static boolean useLootTables() { return Boolean.parseBoolean(VALUES.getProperty("use_loot_tables", "true")); }

    /**
     * Parsed on every call, so a reload applies at once: egg_chance.fire=1 gives 1.0 for target
     * fire, any other target gets 0.1, and a non-numeric value throws NumberFormatException.
     */
    public static float getEggChanceFor(String target) { return Float.parseFloat(VALUES.getProperty("egg_chance." + target, "0.1")); }

    public static boolean cameraDrivenFlight() { return cameraDrivenFlight; }

    public static void setCameraDrivenFlight(boolean enabled) { cameraDrivenFlight = enabled; }
}
