package com.github.ixbenor.dragonmounts.dragon;

import com.github.ixbenor.dragonmounts.DragonMountsLegacy;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;

/**
 * A dragon breed, loaded from data/&lt;namespace&gt;/dragonmounts/dragon_breeds/&lt;name&gt;.json. Colours are
 * 0xRRGGBB; growthTime is the ticks a hatchling takes to become an adult.
 */
public record DragonBreed(int primaryColor, int secondaryColor, int growthTime) {
    public static final ResourceKey<Registry<DragonBreed>> REGISTRY_KEY = ResourceKey.createRegistryKey(DragonMountsLegacy.id("dragon_breeds"));
    public static final Codec<DragonBreed> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("primary_color").forGetter(DragonBreed::primaryColor),
            Codec.INT.fieldOf("secondary_color").forGetter(DragonBreed::secondaryColor),
            Codec.INT.fieldOf("growth_time").forGetter(DragonBreed::growthTime)).apply(instance, DragonBreed::new));
    /** A registered breed by its name, such as "dragonmounts:fire". */
    public static final Codec<Holder<DragonBreed>> CODEC = RegistryFixedCodec.create(REGISTRY_KEY);

    public static HolderLookup.RegistryLookup<DragonBreed> registry(HolderLookup.Provider access) { return access.lookupOrThrow(REGISTRY_KEY); }

    /** Null when the breed is not registered. */
    public static Holder<DragonBreed> get(ResourceKey<DragonBreed> key, HolderLookup.Provider lookup) { return registry(lookup).get(key).orElse(null); }

    /** Null when the name is malformed or the breed is not registered. */
    public static Holder<DragonBreed> parse(String name, HolderLookup.Provider access) {
        var id = Identifier.tryParse(name);
        return id == null ? null : get(ResourceKey.create(REGISTRY_KEY, id), access);
    }

    public static Holder<DragonBreed> getRandom(HolderLookup.Provider access, RandomSource random) {
        var breeds = registry(access).listElements().toList();
        return breeds.get(random.nextInt(breeds.size()));
    }

    public static final class BuiltIn {
        public static final ResourceKey<DragonBreed> GOLDEN = ResourceKey.create(REGISTRY_KEY, DragonMountsLegacy.id("golden"));
    }
}
