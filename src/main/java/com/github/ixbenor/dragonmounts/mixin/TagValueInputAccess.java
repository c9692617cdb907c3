package com.github.ixbenor.dragonmounts.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.storage.TagValueInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The tag behind a saved-data reader. */
@Mixin(TagValueInput.class)
public interface TagValueInputAccess {
    @Accessor("input")
    CompoundTag dragonmounts$input();
}
