/*
 * Packs an egg's target variant, transition progress and hatching flag into one int, with the
 * variant in bits 8–10 and hatching in bit 11.
 */
package com.github.ixbenor.dragonmounts.util;

import static com.github.ixbenor.dragonmounts.dragon.egg.HatchableEggBlockEntity.TRANSITION_TIME;

public final class EggVisualState {
    private EggVisualState() {}

    public static int encode(int targetVariant, int eggTimer, boolean hatching) {
        if (targetVariant < 0 || targetVariant > 7 || eggTimer < 0 || eggTimer > TRANSITION_TIME)
            throw new IllegalArgumentException("Invalid egg visual state");

        // A zero timer leaves no transition bits; otherwise elapsed ticks round down to tens plus
        // one, e.g. 25 elapsed gives 21.
        int transition = eggTimer == 0 ? 0 : (targetVariant << 8) | (1 + (TRANSITION_TIME - eggTimer) / 10 * 10);
        return transition | (hatching ? 1 << 11 : 0);
    }
}
