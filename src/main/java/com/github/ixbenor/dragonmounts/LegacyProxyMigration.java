/*
 * Converts saved data from the old happy-ghast flying proxy into data for a native dragon.
 * `identity` decides whether a saved entity is such a proxy and pulls out its breed and owner.
 * `nativeInput` rewrites a copy of the proxy's tag so it can be loaded as a dragon. `finish` then
 * applies tameness, owner, scaled health and the migration tag to the loaded dragon. `identity`
 * must succeed first, because it checks the input type that `original` casts to and the breed that
 * `nativeInput` looks up.
 */
package com.github.ixbenor.dragonmounts;

import com.github.ixbenor.dragonmounts.dragon.DragonBreed;
import com.github.ixbenor.dragonmounts.dragon.TameableDragon;
import com.github.ixbenor.dragonmounts.mixin.TagValueInputAccess;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.ValueInput;

/** Read-only adapter for old flying-proxy data. */
public final class LegacyProxyMigration {
    /**
     * Key under which an untouched copy of the whole proxy tag is nested inside the converted
     * dragon data.
     */
    public static final String ORIGINAL = "DragonMountsLegacyProxy097";

    /**
     * The breed is the bare path from the breed tag; it is later turned into an id with
     * `DragonMountsLegacy.id` and written as "dragonmounts:" plus the path.
     */
    public record Identity(String breed, UUID owner) {}

    public static Optional<Identity> identity(ValueInput in) {
        // The `TagValueInputAccess` check is what makes the later cast in `original` valid, so a
        // proxy read through any other input kind is rejected here.
        if (in.getStringOr("id", "").equals("minecraft:happy_ghast")
                        && in instanceof TagValueInputAccess) {
            var tags = in.read("Tags", Codec.STRING.listOf()).orElse(List.of());
            if (!tags.contains("dragonmounts_flying_proxy")) return Optional.empty();
            var breedTags = tags.stream().filter(t -> t.startsWith("dragonmounts_breed_")).toList();
            var ownerTags = tags.stream().filter(t -> t.startsWith("dragonmounts_owner_")).toList();
            // Zero or duplicate breed or owner tags are treated as ambiguous and rejected rather
            // than picking one.
            if (breedTags.size() != 1 || ownerTags.size() != 1) return Optional.empty();
            var breed = breedTags.getFirst().substring("dragonmounts_breed_".length());
            // The breed must be both a legacy egg key and a resolvable breed, so `nativeInput` can
            // use the looked-up breed without a null check.
            if (!DMLRegistry.LEGACY_EGGS.containsKey(breed)) return Optional.empty();
            if (DragonBreed.get(ResourceKey.create(DragonBreed.REGISTRY_KEY, DragonMountsLegacy.id(breed)), in.lookup()) == null) {
                return Optional.empty();
            }
            var uuid = ownerTags.getFirst().substring("dragonmounts_owner_".length());
            // Only the 32-digit undashed hex form is accepted; the substrings below reinsert
            // dashes in the 8-4-4-4-12 layout that `UUID.fromString` expects.
            if (!uuid.matches("[0-9a-fA-F]{32}")) return Optional.empty();
            return Optional.of(new Identity(breed, UUID.fromString(uuid.substring(0, 8) + "-" + uuid.substring(8, 12)
                        + "-" + uuid.substring(12, 16) + "-" + uuid.substring(16, 20) + "-" + uuid.substring(20))));
        }
        return Optional.empty();
    }

    public static CompoundTag original(ValueInput in) {
        // Returns a copy, so callers can edit the result without touching the tag backing the
        // input.
        return ((TagValueInputAccess) in).dragonmounts$input().copy();
    }

    /**
     * Precondition: `identity` should come from `identity(in)`, since the breed lookup result is
     * dereferenced without a null check.
     */
    public static ValueInput nativeInput(ValueInput in, Identity identity) {
        var output = original(in);
        var breed = DragonBreed.get(ResourceKey.create(DragonBreed.REGISTRY_KEY,
                DragonMountsLegacy.id(identity.breed())), in.lookup());

        // Preserve the existing proxy growth instead of deriving a dragon from happy-ghast maturation.
        output.putString("Breed", "dragonmounts:" + identity.breed());
        var age = output.getIntOr("Age", 0);
        if (age < 0) {
            // Old age is read as a fraction of 24000 ticks and rescaled to the breed's growth
            // time; for example Age -12000 gives 0.5, and with a growth time of 48000 the new Age
            // is -24000. Adults (Age 0 or more) are left as they are.
            double progress = Math.clamp(-age / 24000.0, 0.0, 1.0);
            output.putInt("Age", -(int) Math.round(progress * breed.value().growthTime()));
        }
        // Attribute entries are dropped so the ghast's saved attribute values are not loaded onto
        // the dragon; `finish` still reads them from the original tag.
        output.remove("attributes");
        output.putBoolean("Saddle", true);
        output.put(ORIGINAL, original(in));
        return TagValueInput.create(ProblemReporter.DISCARDING, in.lookup(), output);
    }

    public static void finish(TameableDragon dragon, Identity identity, CompoundTag original) {
        // Starts from the happy ghast's default max health and lets a saved `minecraft:max_health`
        // base override it, so the ratio is taken against the proxy's real maximum.
        double max = DefaultAttributes.getSupplier(EntityTypes.HAPPY_GHAST)
                .getBaseValue(Attributes.MAX_HEALTH);
        for (var e : original.getListOrEmpty("attributes")) {
            if (e instanceof CompoundTag a && a.getStringOr("id", "").equals("minecraft:max_health")) {
                max = a.getDoubleOr("base", max);
            }
        }
        // Missing Health counts as full health, and the divisor is floored at 1 to avoid dividing
        // by zero. For example, a saved base of 20 with Health 10 gives 0.5, so a dragon with 60
        // max health gets 30.
        float ratio = (float) Math.clamp(original.getFloatOr("Health", (float) max) / Math.max(max, 1), 0, 1);
        dragon.setTame(true, false);
        dragon.setOwnerReference(EntityReference.of(identity.owner()));
        dragon.setHealth(dragon.getMaxHealth() * ratio);
        // Swapping the tags keeps a migrated dragon from being recognised as a proxy by `identity`
        // again.
        dragon.removeTag("dragonmounts_flying_proxy");
        dragon.addTag("dragonmounts_proxy_migrated_097");

        var name = dragon.getCustomName();
        // Only the proxy's generated translatable name for this breed is cleared; a name the
        // player typed is plain text and is kept.
        if (name != null && name.getContents() instanceof TranslatableContents t
                && t.getKey().equals("entity.dragonmounts." + identity.breed() + "_proxy")) {
            dragon.setCustomName(null);
            dragon.setCustomNameVisible(false);
        }
    }
}
