package com.github.ixbenor.dragonmounts.dragon.egg;

import com.github.ixbenor.dragonmounts.DMLRegistry;
import com.github.ixbenor.dragonmounts.dragon.DragonBreed;
import com.github.ixbenor.dragonmounts.dragon.GoldenDragonPolicy;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/** The egg's breed, a running change to another breed, and the hatching countdown. */
public final class HatchableEggBlockEntity extends BlockEntity {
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

    /** Models read the breed's registered name. */
    @Override
    public Object getRenderData() { return breed == null ? null : breed.getRegisteredName(); }

    void tick() {
        transition.tick();
        if (getBlockState().getValue(HatchableEggBlock.HATCHING) && ++hatchProgress >= HATCH_TIME) hatch();
    }

    private void hatch() {
        var dragon = DMLRegistry.DRAGON.get().create(level, EntitySpawnReason.BREEDING);
        dragon.setBreed(breed);
        dragon.setHatchling();
        if (hatcher != null) {
            dragon.setTame(true, false);
            dragon.setOwnerReference(EntityReference.of(hatcher));
        }
        dragon.setPos(Vec3.atBottomCenterOf(getBlockPos()));
        level.setBlock(getBlockPos(), Blocks.AIR.defaultBlockState(), 3);
        level.addFreshEntity(dragon);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        breed = DragonBreed.parse(input.getStringOr("Breed", ""), input.lookup());
        transition.transitioningBreed = DragonBreed.parse(input.getStringOr("TransitionBreed", ""), input.lookup());
        transition.transitionTime = input.getIntOr("TransitionTime", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        if (breed != null) output.putString("Breed", breed.getRegisteredName());
        if (transition.isRunning()) {
            output.putString("TransitionBreed", transition.transitioningBreed.getRegisteredName());
            output.putInt("TransitionTime", transition.transitionTime);
        }
    }

    /** A change of the egg's breed, counting down from TRANSITION_TIME ticks. */
    public final class Transition {
        public Holder<DragonBreed> transitioningBreed;
        public int transitionTime;

        public boolean isRunning() { return transitioningBreed != null && transitionTime > 0; }

        /** Starts changing to the target unless a change runs already or the golden policy refuses it. */
        public boolean begin(Holder<DragonBreed> target) {
            if (isRunning() || !GoldenDragonPolicy.permitsTransition(breed, target)) return false;
            transitioningBreed = target;
            transitionTime = TRANSITION_TIME;
            return true;
        }

        private void tick() {
            if (!isRunning() || --transitionTime > 0) return;
            breed = transitioningBreed;
            transitioningBreed = null;
        }
    }
}
