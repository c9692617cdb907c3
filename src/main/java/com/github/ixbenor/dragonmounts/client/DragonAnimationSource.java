/*
 * Gives animation code one read-only view of a dragon's position, previous position, facing,
 * health and pose, plus a single callback. `Native` implements it by forwarding each call straight
 * to a `TameableDragon`. Animation drivers can read motion and mount state through this interface
 * without touching the entity directly.
 */
package com.github.ixbenor.dragonmounts.client;

import com.github.ixbenor.dragonmounts.dragon.TameableDragon;

/** Shared motion and mount state for animation drivers. */
public interface DragonAnimationSource {

    double getX();
    double getY();
    double getZ();

    /**
     * Positions from the previous tick; subtracting them from `getX`, `getY` and `getZ` gives
     * per-tick movement.
     */
    double previousX();
    double previousY();
    double previousZ();

    float bodyYaw();
    float getHealth();
    float getHealthFraction();

    boolean isFlying();
    boolean isNearGround();
    boolean isInSittingPose();
    boolean isSaddled();
    boolean horizontalCollision();

    /**
     * The only call that flows back into the source, signalling a wing downstroke at the given
     * speed.
     */
    void onWingsDown(float speed);

    /**
     * Reads `xo`, `yo`, `zo`, `yBodyRot` and `horizontalCollision` directly as fields; everything
     * else goes through the dragon's own methods.
     */
    record Native(TameableDragon dragon) implements DragonAnimationSource {

        public double getX() {
            return dragon.getX();
        }
        public double getY() {
            return dragon.getY();
        }
        public double getZ() {
            return dragon.getZ();
        }

        public double previousX() {
            return dragon.xo;
        }
        public double previousY() {
            return dragon.yo;
        }
        public double previousZ() {
            return dragon.zo;
        }

        public float bodyYaw() {
            return dragon.yBodyRot;
        }

        public float getHealth() {
            return dragon.getHealth();
        }

        public float getHealthFraction() {
            return dragon.getHealthFraction();
        }

        public boolean isFlying() {
            return dragon.isFlying();
        }

        public boolean isNearGround() {
            return dragon.isNearGround();
        }

        public boolean isInSittingPose() {
            return dragon.isInSittingPose();
        }

        public boolean isSaddled() {
            return dragon.isSaddled();
        }

        public boolean horizontalCollision() {
            return dragon.horizontalCollision;
        }

        public void onWingsDown(float speed) {
            dragon.onWingsDown(speed);
        }
    }
}
