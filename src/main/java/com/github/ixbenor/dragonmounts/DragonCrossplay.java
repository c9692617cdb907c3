/*
 * Describes how dragons, dragon egg blocks and dragon item stacks are presented to another
 * edition, and runs rider flight controls. Entities and Blocks pair each mod id with a vanilla
 * carrier. Presentation, EggPresentation and ItemPresentation turn an object into a map of
 * presentation values, or into a catalogue when given a level or the string "catalogue". Mounts
 * keeps one flight profile per rider in a shared map. accept must register a profile before
 * controls, vertical or the action menu return anything.
 */
package com.github.ixbenor.dragonmounts;

import com.github.ixbenor.dragonmounts.dragon.DragonBreed;
import com.github.ixbenor.dragonmounts.dragon.TameableDragon;
import com.github.ixbenor.dragonmounts.dragon.egg.HatchableEggBlock;
import com.github.ixbenor.dragonmounts.dragon.egg.HatchableEggBlockEntity;
import com.github.ixbenor.dragonmounts.util.EggVisualState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.ItemStack;

/** Cross-edition identity, packed-state and all known carriers. */
public final class DragonCrossplay
{
    /**
     * List order fixes the egg phase and transition target numbers: aether is 0 and water is 7.
     */
    public static final List<String> BUILT_IN_BREEDS = List.of("aether", "end", "fire", "forest", "ghost", "ice", "nether", "water", "golden");

    /**
     * Phase is the breed's list index, so "fire" gives 2 and an unknown breed gives -1. "golden"
     * gives 9 instead of its index 8, because phase 8 is the phase of an egg with no breed.
     */
    public static int eggPhase(String breed) { return "golden".equals(breed) ? 9 : BUILT_IN_BREEDS.indexOf(breed); }

    public static final class Entities implements Supplier<List<Map<String, String>>>
    {
        @Override public List<Map<String, String>> get() { return List.of(Map.of("id", "dragonmounts:dragon", "carrier", "minecraft:cow", "sharedPrefix", "tamable-animal")); }
    }

    public static final class Blocks implements Supplier<List<Map<String, String>>>
    {
        @Override public List<Map<String, String>> get() { return List.of(Map.of("block", "dragonmounts:dragon_egg", "blockEntity", "dragonmounts:dragon_egg", "carrier", "minecraft:dragon_egg")); }
    }

    /** Presentation identity for a dragon, or every breed, age and saddle state for a level. */
    public static final class Presentation implements Function<Object, Map<String, Object>>
    {
        /**
         * A ServerLevel yields the catalogue of every breed state, a TameableDragon yields its
         * current state, and anything else yields an empty map.
         */
        @Override public Map<String, Object> apply(Object value)
        {
            if (value instanceof ServerLevel level)
            {
                var states = new ArrayList<Map<String, Object>>();
                DragonBreed.registry(level.registryAccess()).listElements().forEach(breed ->
                {
                    // One dragon per breed is created and then reconfigured for each of that
                    // breed's four states.
                    var dragon = DMLRegistry.DRAGON.get().create(level, EntitySpawnReason.COMMAND);
                    if (dragon == null) throw new IllegalStateException("Cannot construct native dragon presentation");
                    dragon.setBreed(breed);
                    // The negative growth time gives the youngest baby and 0 gives an adult.
                    for (int age : new int[]{-breed.value().growthTime(), 0})
                    {
                        dragon.setAge(age);
                        // Each recursive apply call reads the dragon right away into a new map, so
                        // reusing the dragon is fine; two ages times two saddle states gives four
                        // entries per breed.
                        for (boolean saddled : new boolean[]{false, true}) { dragon.setSaddled(saddled); states.add(apply(dragon)); }
                    }
                });
                return Map.of("namespace", "dragonmounts", "evidence", "untracked native presentation identities only",
                        "species", List.of(Map.of("id", "dragonmounts:dragon", "implementationClass", TameableDragon.class.getName(), "states", states)), "others", List.of());
            }
            if (!(value instanceof TameableDragon d)) return Map.of();
            var breedHolder = d.getBreedHolder();
            // A dragon without a breed holder is shown as the end breed.
            var name = breedHolder == null ? "dragonmounts:end" : breedHolder.getRegisteredName();
            // With a limit of 2 the name splits into namespace and path, so "dragonmounts:fire"
            // gives the texture "dragonmounts:entity/dragon/fire/body".
            var parts = name.split(":", 2);
            double dx = d.getX() - d.xo, dy = d.getY() - d.yo, dz = d.getZ() - d.zo;
            // The wings flap when the dragon hits something sideways, falls less than 0.1 per
            // tick, or moves horizontally less than about 0.22 per tick (squared under 0.05);
            // otherwise a flying dragon glides.
            boolean flutter = d.horizontalCollision || dy > -.1 || dx * dx + dz * dz < .05;
            // Sitting wins over flying. A grounded dragon walks only when its horizontal speed
            // squared is above 0.000064, that is above 0.008 per tick.
            var movement = d.isInSittingPose() ? "sit" : d.isFlying() ? flutter ? "fly" : "glide"
                    : d.getDeltaMovement().horizontalDistanceSqr() > .000064 ? "walk" : "idle";
            // Bit flags: baby 2 or adult 16, saddled 64, ridden 256, so a saddled, ridden adult
            // gives 336.
            int appearance = (d.isBaby() ? 2 : 16) | (d.isSaddled() ? 64 : 0) | (d.isVehicle() ? 256 : 0);
            // Sequence example: a death time of 30 and an age scale of 0.5 give 30 << 8 | 128 =
            // 7808. Pitch and bank are rounded to half degrees, so 37.3 becomes 37.5.
            return Map.of(
            "texture", parts[0] + ":entity/dragon/" + parts[1] + "/body",
            "movement", "animation.avhaari.dragon." + movement,
            // Death time (capped at 120 ticks) in the high bits, age scale as 0-255 in the low byte.
            "action", d.deathTime > 0 ? "animation.avhaari.dragon.death" : "",
            "sequence", Math.clamp(d.deathTime, 0, 120) << 8 | Math.round(Mth.clamp(d.getAgeScale(), 0, 1) * 255),
            "visualScale", d.getScale() * d.getAgeScale(), "appearance", appearance,
            "pitch", Math.round(Mth.wrapDegrees(d.getXRot()) * 2) / 2F,
            "bank", Math.round(Mth.wrapDegrees(d.getYHeadRot() - d.yBodyRot) * 2) / 2F);
        }
    }

    /**
     * Egg block presentation: the built-in breed as phase, and any running breed transition
     * and hatching state packed into progress. Other breeds cannot be presented and fail.
     */
    public static final class EggPresentation implements Function<Object, Map<String, Object>>
    {
        /**
         * "catalogue" lists the ids and breeds, and any non-egg object gives an empty map.
         */
        @Override public Map<String, Object> apply(Object value)
        {
            if ("catalogue".equals(value))
                return Map.of("ids", List.of("dragonmounts:dragon_egg"), "breeds", BUILT_IN_BREEDS);
            if (!(value instanceof HatchableEggBlockEntity egg)) return Map.of();
            // An egg without a breed gets its own phase.
            if (!egg.hasBreed()) return Map.of("phase", 8, "progress", 0, "yaw", 0F);
            var breed = egg.getBreedHolder().getRegisteredName();
            // The namespace is stripped before the lookup, so "dragonmounts:ice" gives phase 5.
            int phase = DragonCrossplay.eggPhase(breed.replace("dragonmounts:", ""));
            // Breeds outside this namespace, or not in the list, throw to the caller rather than
            // showing a wrong phase.
            if (phase < 0 || !breed.startsWith("dragonmounts:"))
                throw new IllegalStateException("Dragon egg breed needs a Bedrock content release: " + breed);
            var transition = egg.getTransition();
            // With no running transition, target and time stay 0.
            int target = 0, time = 0;
            if (transition.isRunning())
            {
                var transitioning = transition.transitioningBreed.getRegisteredName();
                // The target uses the plain list index, not eggPhase, so it is numbered 0 to 8.
                target = BUILT_IN_BREEDS.indexOf(transitioning.replace("dragonmounts:", ""));
                if (target < 0 || !transitioning.startsWith("dragonmounts:"))
                    throw new IllegalStateException("Dragon egg transition needs a Bedrock content release: " + transitioning);
                time = transition.transitionTime;
            }
            boolean hatching = egg.getBlockState().getValue(HatchableEggBlock.HATCHING);
            return Map.of("phase", phase, "progress", EggVisualState.encode(target, time, hatching), "yaw", 0F);
        }
    }

    /** Breed variant of dragon egg and dragon spawn egg items. */
    public static final class ItemPresentation implements Function<Object, Map<String, Object>>
    {
        @Override public Map<String, Object> apply(Object value)
        {
            if ("catalogue".equals(value)) return Map.of("ids", List.of("dragonmounts:dragon_egg", "dragonmounts:spawn_egg"));
            // Only the mod's egg block item and spawn egg are handled; other stacks give an empty
            // map.
            if (!(value instanceof ItemStack stack) || !(stack.is(DMLRegistry.EGG_BLOCK_ITEM.get()) ||
                    stack.is(DMLRegistry.SPAWN_EGG.get()))) return Map.of();
            // Prefer the breed component, otherwise the breed stored in the entity data.
            var holder = stack.get(DMLRegistry.DRAGON_BREED_COMPONENT.get());
            if (holder != null) return Map.of("variant", holder.getRegisteredName());
            var data = stack.get(DataComponents.ENTITY_DATA);
            // If entity data or its "Breed" string is missing, the result is an empty string, and
            // the result below is an empty map with no variant.
            var breed = data == null ? "" : data.copyTagWithoutId().getStringOr("Breed", "");
            return breed.isEmpty() ? Map.of() : Map.of("variant", breed);
        }
    }

    /**
     * Flight controls for a rider of a saddled dragon: take off, climb, descend, level flight
     * and steering with the view, offered as named actions.
     */
    public static final class Mounts implements Predicate<Entity>, BiConsumer<Entity, ServerPlayer>, Function<ServerPlayer, Map<String, Runnable>>
    {
        /** vertical: -1 descend, 0 level, 1 climb; camera: view pitch steers the vertical axis. */
        private record Flight(TameableDragon dragon, int vertical, boolean camera) {}
        /**
         * Weak keys let a rider's entry go once the player object is unreachable. Profiles are
         * immutable records, so every change replaces the entry.
         */
        private static final Map<ServerPlayer, Flight> FLIGHTS = new WeakHashMap<>();

        /**
         * A dragon counts as rideable for flight only while it is alive, saddled and controlled by
         * a server player.
         */
        @Override public boolean test(Entity e) { return e instanceof TameableDragon d && d.isAlive() && d.isSaddled() && d.getControllingPassenger() instanceof ServerPlayer; }

        /** Starts tracking a rider controlling a dragon, or stops tracking otherwise. */
        @Override public void accept(Entity vehicle, ServerPlayer player)
        {
            // A null or non-dragon vehicle, or a player who is not the controller, clears that
            // player's profile, so calling this on dismount ends tracking.
            if (!(vehicle instanceof TameableDragon d) || !test(d) || d.getControllingPassenger() != player)
            {
                FLIGHTS.remove(player);
                return;
            }
            var current = FLIGHTS.get(player);
            // Keep an existing profile for the same dragon.
            if (current == null || current.dragon != d) FLIGHTS.put(player, new Flight(d, 0, DMLConfig.cameraDrivenFlight()));
        }

        /** Whether the rider has a flight profile for this dragon and is controlling it. */
        public static boolean controls(TameableDragon d, ServerPlayer p)
        {
            var f = FLIGHTS.get(p);
            // The riding and controller checks reject stale profiles left behind after a dismount
            // that accept has not yet cleared.
            return f != null && f.dragon == d && p.getVehicle() == d && d.getControllingPassenger() == p;
        }

        /** Server-side vertical axis: jump, chosen profile, or camera pitch. */
        public static double vertical(TameableDragon d, ServerPlayer p, double forward)
        {
            if (!controls(d, p)) return 0;
            var f = FLIGHTS.get(p);
            // Priority is jump, then a fixed climb or descend profile, then camera pitch.
            if (p.getLastClientInput().jump()) return 1;
            if (f.vertical != 0) return f.vertical;
            // Camera steering applies only while moving forward. Looking up 45 degrees (pitch -45)
            // gives 0.5, and looking straight down gives -1.
            return f.camera && forward > 0 ? Mth.clamp(-p.getXRot() / 90D, -1D, 1D) : 0;
        }

        @Override public Map<String, Runnable> apply(ServerPlayer p)
        {
            // Riders who do not control the dragon get no actions.
            if (!(p.getVehicle() instanceof TameableDragon d) || !controls(d, p)) return Map.of();
            // Insertion order keeps the actions in the listed order.
            var actions = new LinkedHashMap<String, Runnable>();
            actions.put("Take off", () -> action(p, d, "takeoff"));
            actions.put("Climb", () -> action(p, d, "climb"));
            actions.put("Descend", () -> action(p, d, "descend"));
            actions.put("Level flight", () -> action(p, d, "level"));
            actions.put("Steer with view", () -> action(p, d, "camera"));
            return actions;
        }

        /**
         * All checks run again because the menu's closures may run long after it was built.
         */
        private void action(ServerPlayer p, TameableDragon dragon, String name)
        {
            // Validate again when the action runs; the dragon may have changed since the actions were offered.
            if (!controls(dragon, p) || !test(dragon) || !dragon.canFly() || dragon.isInWater())
            {
                p.sendOverlayMessage(Component.literal("This dragon cannot perform that flight action now."));
                return;
            }
            // Take off leaves the profile unchanged. Climb gives 1, descend gives -1, and any
            // other name gives vertical 0, with camera steering on only for "camera", so level
            // flight also turns camera steering off.
            if (name.equals("takeoff")) { if (!dragon.isFlying()) dragon.liftOff(); }
            else FLIGHTS.put(p, new Flight(dragon, name.equals("climb") ? 1 : name.equals("descend") ? -1 : 0, name.equals("camera")));
            // This confirmation is also sent when take off finds the dragon already flying.
            p.sendOverlayMessage(Component.literal("Dragon flight control applied."));
        }
    }
}
