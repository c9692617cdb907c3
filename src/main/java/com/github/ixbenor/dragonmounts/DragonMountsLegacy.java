package com.github.ixbenor.dragonmounts;

import com.github.ixbenor.dragonmounts.data.DragonLoot;
import com.github.ixbenor.dragonmounts.dragon.ai.DragonOwnerTravel;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Main entrypoint: loads the config and registers the mod's content and hooks. */
public final class DragonMountsLegacy implements ModInitializer
{
    public static final String MOD_ID = "dragonmounts";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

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
