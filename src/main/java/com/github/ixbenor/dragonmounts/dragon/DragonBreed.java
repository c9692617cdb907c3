/*
 * Record for a breed read from the data-driven registry dragonmounts:dragon_breeds. DIRECT_CODEC
 * decodes the registry entries, while CODEC refers to an existing entry by id. Every lookup goes
 * through a HolderLookup.Provider, so callers need the registry access of a running server or
 * level, and get and parse give null for an unregistered id.
 */
package com.github.ixbenor.dragonmounts.dragon;

import com.github.ixbenor.dragonmounts.*;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;

/** A data-driven breed; growthTime is the ticks a hatchling takes to grow up. */
public record DragonBreed(int primaryColor, int secondaryColor, int growthTime) {
    public static final ResourceKey<Registry<DragonBreed>> REGISTRY_KEY = ResourceKey.createRegistryKey(DragonMountsLegacy.id("dragon_breeds"));
    /**
     * An entry must carry all three integer fields; a missing one fails decoding.
     */
    public static final Codec<DragonBreed> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("primary_color").forGetter(DragonBreed::primaryColor),
            Codec.INT.fieldOf("secondary_color").forGetter(DragonBreed::secondaryColor),
            Codec.INT.fieldOf("growth_time").forGetter(DragonBreed::growthTime)).apply(instance, DragonBreed::new));
    /**
     * Writes a holder as its registry id rather than its fields, so item components and save data
     * name breeds instead of copying them.
     */
    public static final Codec<Holder<DragonBreed>> CODEC = RegistryFixedCodec.create(REGISTRY_KEY);

    public static HolderLookup.RegistryLookup<DragonBreed> registry(HolderLookup.Provider access) { return access.lookupOrThrow(REGISTRY_KEY); }

    /** get and parse give null for a breed that is not registered. */
    public static Holder<DragonBreed> get(ResourceKey<DragonBreed> key, HolderLookup.Provider lookup) { return registry(lookup).get(key).orElse(null); }

    public static Holder<DragonBreed> parse(String name, HolderLookup.Provider access) {
        // Callers pass full names such as dragonmounts:fire; a name without a namespace parses
        // into the minecraft namespace.
        return get(ResourceKey.create(REGISTRY_KEY, Identifier.parse(name)), access);
    }

    public static Holder<DragonBreed> getRandom(HolderLookup.Provider access, RandomSource random) {
        // Picks uniformly over the registry's listed entries and needs at least one registered
        // breed.
        var breeds = registry(access).listElements().toList();
        return breeds.get(random.nextInt(breeds.size()));
    }

    public static final class BuiltIn {
        /**
         * Key for dragonmounts:golden, resolvable through get.
         */
        public static final ResourceKey<DragonBreed> GOLDEN = ResourceKey.create(REGISTRY_KEY, DragonMountsLegacy.id("golden"));
    }
}
