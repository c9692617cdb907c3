/*
 * Mixin accessor that returns the CompoundTag a TagValueInput reads from.
 */
package com.github.ixbenor.dragonmounts.mixin;

import net.minecraft.nbt.*;
import net.minecraft.world.level.storage.*;

import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.gen.*;

/** The tag behind a saved-data reader. */
@Mixin(TagValueInput.class)
public interface TagValueInputAccess {
    @Accessor("input")
    CompoundTag dragonmounts$input();
}
