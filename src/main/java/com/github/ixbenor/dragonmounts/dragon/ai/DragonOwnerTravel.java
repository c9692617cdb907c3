/*
 * Keeps, for each running server, an index of loaded tame dragons grouped by owner, and moves a
 * dragon into its owner's dimension when the two are in different dimensions among Overworld,
 * Nether and End. Fabric events feed it: entity load and unload keep the index through observe and
 * forget, and player join or dimension change schedule that owner's dragons through request. At
 * the end of each server tick, a handler re-checks a few owned dragons in rotation, then runs at
 * most two queued jobs. Each job re-checks eligibility, sets a retry delay, searches near the
 * owner for a safe landing spot and teleports there. A server's state is dropped when that server
 * stops.
 */
package com.github.ixbenor.dragonmounts.dragon.ai;

import com.github.ixbenor.dragonmounts.DragonMountsLegacy;
import com.github.ixbenor.dragonmounts.dragon.TameableDragon;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Moves a dragon after its owner between Overworld, Nether, and End while never teleporting it while
 * it is sitting, leashed, riding, carrying a passenger, or has no safe, loaded destination.
 */
public final class DragonOwnerTravel {
    /**
     * One State per server, compared by identity; observe creates it on first use and
     * SERVER_STOPPED removes it.
     */
    private static final Map<MinecraftServer, State> STATES = new IdentityHashMap<>();
    /**
     * Caps both the review rotation and the teleport jobs handled per tick, so a server with many
     * dragons spreads the work over ticks.
     */
    private static final int ATTEMPTS_PER_TICK = 2;
    /**
     * After a job is taken, request skips that dragon until the tick count reaches the stamp plus
     * 40, about two seconds at the usual 20 ticks per second.
     */
    private static final int RETRY_TICKS = 40;
    /**
     * Eight horizontal unit steps, axes first and then diagonals, which arrival scales by a
     * radius; at radius 4 the first diagonal is offset (4, 4).
     */
    private static final int[][] DIRECTIONS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};

    private DragonOwnerTravel() {}

    public static void initialize() {
        // Indexes the dragon and then tries to schedule it at once, so a dragon that loads in
        // another dimension from its online owner is queued without waiting for the review
        // rotation.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity instanceof TameableDragon dragon) {
                observe(dragon);
                request(dragon);
            }
        });
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
            if (entity instanceof TameableDragon dragon) forget(dragon);
        });
        // Both player events look up that player's dragons by owner UUID through requestOwned.
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.register((player, from, to) -> requestOwned(player));
        ServerPlayerEvents.JOIN.register(DragonOwnerTravel::requestOwned);
        ServerTickEvents.END_SERVER_TICK.register(DragonOwnerTravel::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(STATES::remove);
    }

    /**
     * The guard accepts only the instance the level has registered for this UUID, so a stale or
     * duplicate copy never replaces the live one in loaded.
     */
    public static void observe(TameableDragon dragon) {
        if (!(dragon.level() instanceof ServerLevel level) || dragon.isRemoved() || level.getEntity(dragon.getUUID()) != dragon) return;
        State state = STATES.computeIfAbsent(level.getServer(), ignored -> new State());
        UUID id = dragon.getUUID();
        EntityReference<LivingEntity> ownerReference = dragon.getOwnerReference();
        UUID owner = ownerReference == null ? null : ownerReference.getUUID();
        UUID old = state.owners.get(id);
        // Indexes change only when the owner changes; the dragon then goes to the tail of review,
        // while an unchanged owner keeps its current review slot.
        if (!Objects.equals(old, owner)) {
            removeOwner(state, id);
            if (owner != null) {
                state.owners.put(id, owner);
                state.byOwner.computeIfAbsent(owner, ignored -> new HashSet<>()).add(id);
                state.review.add(id);
            }
        }
        state.loaded.put(id, dragon);
    }

    /**
     * If the dragon had no owner, old is null and the byOwner lookup finds nothing; empty sets are
     * deleted so byOwner holds only owners that still have dragons.
     */
    private static void removeOwner(State state, UUID id) {
        UUID old = state.owners.remove(id);
        state.review.remove(id);
        Set<UUID> ids = state.byOwner.get(old);
        if (ids != null) {
            ids.remove(id);
            if (ids.isEmpty()) state.byOwner.remove(old);
        }
    }

    private static void forget(TameableDragon dragon) {
        if (!(dragon.level() instanceof ServerLevel level)) return;
        State state = STATES.get(level.getServer());
        // The two-argument remove succeeds only if this exact instance is stored, so unloading an
        // old copy leaves the indexes of a newer instance with the same UUID intact.
        if (state != null && state.loaded.remove(dragon.getUUID(), dragon)) {
            UUID id = dragon.getUUID();
            removeOwner(state, id);
            state.pending.remove(id, dragon);
            state.retryAt.remove(id);
        }
    }

    /** Schedules every loaded dragon whose owner reference matches the player who just joined or changed world. */
    private static void requestOwned(ServerPlayer owner) {
        State state = STATES.get(owner.level().getServer());
        if (state == null) return;
        // Iterates over a copy because request calls observe, which can change these owner sets
        // during the loop.
        for (UUID id : List.copyOf(state.byOwner.getOrDefault(owner.getUUID(), Set.of()))) {
            TameableDragon dragon = state.loaded.get(id);
            if (dragon != null) request(dragon);
        }
    }

    /**
     * The final check requires the player object to be the one the player list currently holds, so
     * an outdated player object fails.
     */
    public static boolean validOwner(TameableDragon dragon, LivingEntity owner) {
        return owner instanceof ServerPlayer player && player.isAlive() && !player.isRemoved() && !player.isSpectator() &&
                dragon.isAlive() && !dragon.isRemoved() && dragon.isOwnedBy(player) &&
                player.level().getServer().getPlayerList().getPlayer(player.getUUID()) == player;
    }

    /**
     * Adds the follow conditions to the ownership check: tame, not sitting, not leashed, and
     * neither riding nor carrying anything.
     */
    private static boolean eligible(TameableDragon dragon, LivingEntity owner) {
        return validOwner(dragon, owner) && dragon.isTame() && !dragon.isOrderedToSit() && !dragon.isLeashed() &&
                !dragon.isPassenger() && !dragon.isVehicle();
    }

    private static boolean ordinary(Level level) {
        ResourceKey<Level> key = level.dimension();
        return key.equals(Level.OVERWORLD) || key.equals(Level.NETHER) || key.equals(Level.END);
    }

    public static void request(TameableDragon dragon) {
        if (!(dragon.level() instanceof ServerLevel source)) return;
        LivingEntity owner = dragon.getOwner();
        // validOwner fails for a null owner through its instanceof test, so owner.level() is only
        // reached with a non-null owner.
        if (!eligible(dragon, owner) || owner.level() == source || !ordinary(source) || !ordinary(owner.level())) return;
        observe(dragon);
        State state = STATES.get(source.getServer());
        // A dragon that has never been tried has no retryAt entry and defaults to 0, so it passes
        // the delay check.
        if (state == null || state.loaded.get(dragon.getUUID()) != dragon ||
                source.getServer().getTickCount() < state.retryAt.getOrDefault(dragon.getUUID(), 0)) return;
        // putIfAbsent keeps an already queued dragon in its place instead of moving it to the
        // back.
        state.pending.putIfAbsent(dragon.getUUID(), dragon);
    }

    private static void tick(MinecraftServer server) {
        State state = STATES.get(server);
        if (state == null) return;
        // Rotate through a bounded number of owned dragons each tick to re-check whether they should follow.
        int reviews = Math.min(ATTEMPTS_PER_TICK, state.review.size());
        for (int i = 0; i < reviews; i++) {
            // Moving the head to the tail rotates the set: with review [A, B, C], one tick checks
            // A and B and leaves [C, A, B].
            UUID id = state.review.getFirst();
            state.review.remove(id);
            state.review.add(id);
            TameableDragon dragon = state.loaded.get(id);
            if (dragon != null) request(dragon);
        }
        // Copies the first two queued entries in insertion order, because pending is changed
        // inside the loop below.
        List<Map.Entry<UUID, TameableDragon>> jobs = state.pending.entrySet().stream()
                .limit(ATTEMPTS_PER_TICK)
                .map(e -> Map.entry(e.getKey(), e.getValue()))
                .toList();
        for (Map.Entry<UUID, TameableDragon> job : jobs) {
            UUID id = job.getKey();
            TameableDragon dragon = job.getValue();
            // The job is taken off the queue before any check, so a failed attempt is not retried
            // until something calls request again.
            state.pending.remove(id, dragon);
            if (state.loaded.get(id) != dragon || !(dragon.level() instanceof ServerLevel source)) continue;
            // The delay is set before the eligibility and position checks, so an attempt that
            // finds no spot also waits 40 ticks.
            state.retryAt.put(id, server.getTickCount() + RETRY_TICKS);
            LivingEntity owner = dragon.getOwner();
            if (!eligible(dragon, owner) || owner.level() == source || !ordinary(source) || !ordinary(owner.level())) continue;

            ServerLevel destination = (ServerLevel) owner.level();
            Vec3 position = arrival(dragon, destination, owner.blockPosition());
            if (position == null) continue; // keep dragon in source; a later server tick can retry
                dragon.getNavigation().stop();
                // Arrives with zero velocity and its current rotation; teleport returns the entity
                // now in the destination level, checked below.
                Entity moved = dragon.teleport(new TeleportTransition(destination, position, Vec3.ZERO,
                        dragon.getYRot(), dragon.getXRot(), TeleportTransition.DO_NOTHING));
                if (moved instanceof TameableDragon transferred) {
                    // Clears any fall distance carried over from the source so the landing causes
                    // no fall damage.
                    transferred.fallDistance = 0.0;
                    transferred.getNavigation().stop();
                    DragonMountsLegacy.LOG.info("Dragon follow transfer dragon={} owner={} from={} to={}",
                            id, owner.getUUID(), source.dimension().identifier(), destination.dimension().identifier());
                } else DragonMountsLegacy.LOG.warn("Dragon follow transfer retained without destination dragon={}", id);
        }
    }

    /**
     * Tries radius 4, 6, then 8, each first at the owner's height and then one block up, across
     * all eight directions, which makes 48 candidates; the first safe one wins. For an owner at
     * (100, 64, -20), the first candidate is (104.5, 64, -19.5).
     */
    private static Vec3 arrival(TameableDragon dragon, ServerLevel destination, BlockPos owner) {
        for (int radius : new int[]{4, 6, 8}) for (int dy : new int[]{0, 1}) for (int[] d : DIRECTIONS) {
            Vec3 at = Vec3.atBottomCenterOf(owner.offset(d[0] * radius, dy, d[1] * radius));
            if (safePosition(dragon, destination, at, true)) return at;
        }
        return null;
    }

    public static boolean safePosition(TameableDragon dragon, ServerLevel level, Vec3 at, boolean requireFloor) {
        // Moves the dragon's current box by the offset to at, so at is treated as the position of
        // the dragon's feet.
        AABB box = dragon.getBoundingBox().move(at.subtract(dragon.position()));
        if (!level.getWorldBorder().isWithinBounds(box) || box.minY < level.getMinY() || box.maxY >= level.getMaxY()) return false;
        AABB checked = box.inflate(1.0);
        // Block coordinates shifted right by 4 give chunk coordinates; every chunk under the box
        // plus a one-block margin must already be present.
        for (int x = (int) Math.floor(checked.minX) >> 4; x <= (int) Math.floor(checked.maxX) >> 4; x++)
            for (int z = (int) Math.floor(checked.minZ) >> 4; z <= (int) Math.floor(checked.maxZ) >> 4; z++)
                if (!level.getChunkSource().hasChunk(x, z)) return false;
        if (!level.noCollision(dragon, box) || level.containsAnyLiquid(box)) return false;
        // The scan starts just below the feet, so hazards the dragon would stand on, such as magma
        // or fire, also reject the spot.
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY - 0.01, box.minZ),
                BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            BlockState block = level.getBlockState(pos);
            if (block.is(BlockTags.FIRE) || block.is(Blocks.MAGMA_BLOCK) ||
                    block.is(Blocks.CACTUS) || block.is(Blocks.SWEET_BERRY_BUSH) ||
                    block.is(Blocks.WITHER_ROSE) || block.is(Blocks.POWDER_SNOW) ||
                    block.is(Blocks.NETHER_PORTAL) || block.is(Blocks.END_PORTAL)) return false;
        }
        if (requireFloor) {
            // Each block column under the footprint needs a sturdy top face that is not leaves; a
            // box spanning x 103.2 to 105.8 tests columns 103, 104 and 105.
            int y = (int) Math.floor(box.minY - 0.01);
            for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX); x++)
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ); z++) {
                    BlockPos floor = new BlockPos(x, y, z);
                    BlockState block = level.getBlockState(floor);
                    if (!block.isFaceSturdy(level, floor, Direction.UP) || block.is(BlockTags.LEAVES)) return false;
                }
        }
        return true;
    }

    private static final class State {
        /**
         * Dragon UUID to the instance currently loaded, used for the identity checks throughout.
         */
        final Map<UUID, TameableDragon> loaded = new HashMap<>();
        /**
         * Dragon UUID to owner UUID, with byOwner below as its inverse; removeOwner keeps the two
         * in step.
         */
        final Map<UUID, UUID> owners = new HashMap<>();
        final Map<UUID, Set<UUID>> byOwner = new HashMap<>();
        /**
         * Queue of dragons waiting for a teleport attempt, handled in insertion order.
         */
        final Map<UUID, TameableDragon> pending = new LinkedHashMap<>();
        /**
         * Tick count before which request ignores the dragon.
         */
        final Map<UUID, Integer> retryAt = new HashMap<>();
        /**
         * Owned dragons in rotation order for the periodic re-check in tick.
         */
        final LinkedHashSet<UUID> review = new LinkedHashSet<>();
    }
}
