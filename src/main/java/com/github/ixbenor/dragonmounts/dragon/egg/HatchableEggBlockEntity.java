/*
 * Block entity holding the egg's breed, an optional timed change to another breed, and a hatching
 * count. Each server tick advances the change first, then, while the block's HATCHING flag is set,
 * counts toward HATCH_TIME and replaces the block with a baby dragon of the current breed, tamed
 * to the hatcher if one was recorded. The inner Transition reads and writes the outer breed field
 * directly, so a finished change shows up in getBreedHolder and in the hatchling.
 */
package com.github.ixbenor.dragonmounts.dragon.egg;

import com.github.ixbenor.dragonmounts.*;
import com.github.ixbenor.dragonmounts.dragon.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

/** The egg's breed, a running change to another breed, and the hatching countdown. */
public final class HatchableEggBlockEntity extends BlockEntity {
    /**
     * In ticks: a breed change lasts 200, hatching lasts 100 from the use that starts it.
     */
    public static final int TRANSITION_TIME = 200;
    public static final int HATCH_TIME = 100;

    private Holder<DragonBreed> breed;
    private final Transition transition = new Transition();
    private int hatchProgress;
    /** The player who started hatching, who owns the hatchling. */
    UUID hatcher;

    public HatchableEggBlockEntity(BlockPos pos, BlockState state) {
        super(DMLRegistry.EGG_BLOCK_ENTITY.get(), pos, state);
    }

    public boolean hasBreed() { return breed != null; }
    public Holder<DragonBreed> getBreedHolder() { return breed; }
    public void setBreed(Holder<DragonBreed> breed) { this.breed = breed; }
    public Transition getTransition() { return transition; }

    @Override
    public Object getRenderData() { return breed == null ? null : breed.getRegisteredName(); }

    void tick() {
        // The change is advanced before hatching, so one that ends on the hatching tick still
        // gives the hatchling the new breed.
        transition.tick();
        // Pre-increment makes hatchProgress hit 100 on the hundredth hatching tick, so hatch runs
        // after exactly HATCH_TIME ticks.
        if (getBlockState().getValue(HatchableEggBlock.HATCHING) && ++hatchProgress >= HATCH_TIME) hatch();
    }

    private void hatch() {
        var dragon = DMLRegistry.DRAGON.get().create(level, EntitySpawnReason.BREEDING);
        dragon.setBreed(breed);
        // Called after setBreed so the starting age uses this egg's growth time.
        dragon.setHatchling();
        // Without a recorded hatcher the dragon stays untamed.
        if (hatcher != null) {
            dragon.setTame(true, false);
            dragon.setOwnerReference(EntityReference.of(hatcher));
        }
        dragon.setPos(Vec3.atBottomCenterOf(getBlockPos()));
        // The block is cleared before the dragon is added; this also removes this block entity, so
        // it stops ticking.
        level.setBlock(getBlockPos(), Blocks.AIR.defaultBlockState(), 3);
        level.addFreshEntity(dragon);
    }

    /** A change of the egg's breed, counting down from TRANSITION_TIME ticks. */
    public final class Transition {
        public Holder<DragonBreed> transitioningBreed;
        public int transitionTime;

        /**
         * Needs both a target and time left; a finished change clears the target, so it reads as
         * not running.
         */
        public boolean isRunning() { return transitioningBreed != null && transitionTime > 0; }

        /** Starts changing to the target unless a change runs already or the golden policy refuses it. */
        public boolean begin(Holder<DragonBreed> target) {
            // A busy or refused call returns false and leaves any running change untouched.
            if (isRunning() || !GoldenDragonPolicy.permitsTransition(breed, target)) return false;
            transitioningBreed = target;
            transitionTime = TRANSITION_TIME;
            return true;
        }

        private void tick() {
            // Decrements first: begun at 200, the first tick leaves 199 and the 200th reaches 0
            // and swaps the target in.
            if (!isRunning() || --transitionTime > 0) return;
            breed = transitioningBreed;
            transitioningBreed = null;
        }
    }
}
