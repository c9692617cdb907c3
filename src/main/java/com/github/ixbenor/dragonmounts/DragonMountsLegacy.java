/*
 * Fabric entrypoint that loads the config, then registers content, then installs loot and
 * owner-travel hooks. The config loads first, so its values are already set when later steps read
 * them.
 */
package com.github.ixbenor.dragonmounts;

import com.github.ixbenor.dragonmounts.data.*;
import com.github.ixbenor.dragonmounts.dragon.ai.*;

import net.fabricmc.api.*;
import net.minecraft.resources.*;

import org.slf4j.*;

/** Main entrypoint: loads the config and registers the mod's content and hooks. */
public final class DragonMountsLegacy implements ModInitializer
{
    public static final String MOD_ID = "dragonmounts";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    /**
     * Every mod identifier is built here, e.g. id("dragon") gives dragonmounts:dragon.
     */
    public static Identifier id(String path) { return Identifier.fromNamespaceAndPath(MOD_ID, path); }

    @Override
    public void onInitialize()
    {
        DMLConfig.load();
        DMLRegistry.init();
        DragonLoot.initialize();
        DragonOwnerTravel.initialize();
    }
}
