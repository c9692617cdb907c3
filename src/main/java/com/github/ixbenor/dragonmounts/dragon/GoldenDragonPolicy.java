/*
 * Static golden-breed rule: a transition between breeds is allowed only when neither side is
 * golden, and a null breed counts as not golden.
 */
package com.github.ixbenor.dragonmounts.dragon;

import net.minecraft.core.Holder;

public final class GoldenDragonPolicy {
    private GoldenDragonPolicy() {}

    public static boolean isGolden(Holder<DragonBreed> breed) { return breed != null && breed.is(DragonBreed.BuiltIn.GOLDEN); }
    public static boolean permitsTransition(Holder<DragonBreed> source, Holder<DragonBreed> target) {
        return !isGolden(source) && !isGolden(target);
    }
}
