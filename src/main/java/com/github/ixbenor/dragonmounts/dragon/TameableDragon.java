/*
 * Tamable mob whose breed holder sets how long it takes to grow and how large it draws. The
 * owner's interaction saddles it, mounts it or toggles sitting; travel then turns the controlling
 * rider's input into ground walking or direct flight, entering flight on upward input and leaving
 * it on touching ground. Breeding takes one parent's breed and consults the ALLOW_BREED event
 * before spawning a child. Breed and saddle are written to save data; the flying flag is not, so a
 * reloaded dragon starts grounded.
 */
package com.github.ixbenor.dragonmounts.dragon;

import com.github.ixbenor.dragonmounts.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

/** A dragon of a data-driven breed; its owner saddles it, rides it into flight and tells it to sit. */
public class TameableDragon extends TamableAnimal {
    /**
     * Null when the breed is unknown; setHatchling and getAgeScale then fall back to fixed values.
     */
    private Holder<DragonBreed> breed;
    private boolean saddled, flying;

    public TameableDragon(EntityType<? extends TameableDragon> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 90).add(Attributes.MOVEMENT_SPEED, 0.3);
    }

    public Holder<DragonBreed> getBreedHolder() { return breed; }
    public void setBreed(Holder<DragonBreed> breed) { this.breed = breed; }
    public boolean isSaddled() { return saddled; }
    public void setSaddled(boolean saddled) { this.saddled = saddled; }
    public boolean isFlying() { return flying; }
    public boolean canFly() { return !isBaby(); }
    public float getHealthFraction() { return getHealth() / getMaxHealth(); }

    /**
     * Tests a copy of the hitbox moved 1.5 blocks down; any collision in that space counts as near
     * ground.
     */
    public boolean isNearGround() { return !level().noCollision(this, getBoundingBox().move(0, -1.5, 0)); }

    /**
     * Age counts up to zero while negative, so a breed with growth time 72000 starts the hatchling
     * at -72000; without a breed the age is -1, one step from adulthood.
     */
    public void setHatchling() { setAge(breed == null ? -1 : -breed.value().growthTime()); }

    public void liftOff() {
        // A baby ignores the request and stays grounded.
        if (canFly()) flying = true;
    }

    /** The flap sounds deeper and louder the slower the wings beat. */
    public void onWingsDown(float speed) {
        // Speed 1 gives volume 0.5 and pitch 1.0, speed 0 gives volume 0.8 and pitch 0.6; nothing
        // plays in water.
        if (!isInWater()) playSound(SoundEvents.ENDER_DRAGON_FLAP, 0.8F - speed * 0.3F, 0.6F + speed * 0.4F);
    }

    @Override
    public float getAgeScale() {
        // Age -36000 with growth time 72000 gives 1 + (-0.5) = 0.5; the clamp holds adults at 1
        // and ages below -growthTime at 0.
        return breed == null ? super.getAgeScale() : Mth.clamp(1 + getAge() / (float) breed.value().growthTime(), 0, 1);
    }

    @Override
    public LivingEntity getControllingPassenger() {
        // Only a saddled dragon hands out control, and only to a player sitting first; other
        // passengers ride without steering.
        return isSaddled() && getFirstPassenger() instanceof Player rider ? rider : null;
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Untamed dragons and players other than the owner get the inherited interaction.
        if (!isTame() || !isOwnedBy(player)) return super.mobInteract(player, hand);
        var stack = player.getItemInHand(hand);
        // Branches are tried in order: a saddle in hand saddles an unsaddled adult, a saddled
        // adult is mounted, and everything else toggles sitting. So with an empty hand the first
        // use sits, and after saddling the next use rides.
        if (!isSaddled() && !isBaby() && stack.is(Items.SADDLE)) {
            setSaddled(true);
            // Uses up one saddle from the held stack.
            stack.shrink(1);
        } else if (isSaddled() && !isBaby()) {
            // The dragon is stood up before mounting so it is not ridden in sitting pose.
            setOrderedToSit(false);
            setInSittingPose(false);
            player.startRiding(this);
        } else {
            setOrderedToSit(!isOrderedToSit());
            setInSittingPose(isOrderedToSit());
        }
        return InteractionResult.SUCCESS;
    }

    /** Vertical input comes from the crossplay flight profile of a server rider that has one, otherwise from jump and descend. */
    @Override
    protected void travel(Vec3 input) {
        // Without a controlling rider the dragon moves as an ordinary mob.
        if (!(getControllingPassenger() instanceof Player rider)) {
            super.travel(input);
            return;
        }
        // Body and head follow the rider's yaw every tick, so the rider steers by turning the
        // view.
        setYRot(rider.getYRot());
        yBodyRot = yHeadRot = getYRot();
        // A server rider with a crossplay profile gets the profile's vertical value; otherwise
        // jump gives 1 and wins over descend's -1, and no key gives 0.
        double vertical = rider instanceof ServerPlayer player && DragonCrossplay.Mounts.controls(this, player)
                ? DragonCrossplay.Mounts.vertical(this, player, rider.zza)
                : DriverControls.jumping(rider) ? 1 : DriverControls.descending(rider) ? -1 : 0;
        // Only upward input starts flight, and liftOff still refuses for babies.
        if (vertical > 0 && !isFlying()) liftOff();
        if (!isFlying()) {
            // On the ground strafe and forward input drive normal walking and any vertical input
            // is dropped.
            super.travel(new Vec3(rider.xxa, 0, rider.zza));
            return;
        }
        double yaw = Math.toRadians(getYRot()), speed = getSpeed();
        // Forward input follows the yaw: yaw 0, zza 1 and speed 0.3 move 0.3 along +z, and
        // vertical 1 climbs 0.3 blocks that tick.
        setDeltaMovement(new Vec3(-Math.sin(yaw) * rider.zza * speed, vertical * speed, Math.cos(yaw) * rider.zza * speed));
        move(getDeltaMovement());
        // Touching ground ends flight, so from the next tick the dragon walks again.
        if (onGround()) flying = false;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        var child = DMLRegistry.DRAGON.get().create(level, EntitySpawnReason.BREEDING);
        // This dragon's breed is used when the coin comes up true or the partner is not a dragon,
        // otherwise the mate's; either may be null.
        child.setBreed((level.getRandom().nextBoolean() || !(partner instanceof TameableDragon mate) ? this : mate).breed);
        // Must follow setBreed, since the starting age comes from the inherited breed's growth
        // time.
        child.setHatchling();
        return child;
    }

    @Override
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        // Only dragon pairs are put to the event; a false answer cancels the birth and non-dragon
        // partners skip the check.
        if (partner instanceof TameableDragon mate && !DragonEvents.ALLOW_BREED.invoker().allow(level, this, mate)) return;
        super.spawnChildFromBreeding(level, partner);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A breed name that is not registered leaves breed null, because DragonBreed.get gives
        // null.
        setBreed(DragonBreed.parse(input.getStringOr("Breed", ""), input.lookup()));
        setSaddled(input.getBooleanOr("Saddle", false));
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // A null breed writes no Breed key, so the dragon reloads without one.
        if (breed != null) output.putString("Breed", breed.getRegisteredName());
        output.putBoolean("Saddle", saddled);
    }
}
