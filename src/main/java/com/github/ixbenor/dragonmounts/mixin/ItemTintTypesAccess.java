/*
 * Mixin accessor for the static ID_MAPPER in ItemTintSources, which pairs identifiers with tint
 * source codecs; the body throws only if the accessor was not applied.
 */
package com.github.ixbenor.dragonmounts.mixin;

import com.mojang.serialization.*;

import java.util.*;

import net.minecraft.client.color.item.*;
import net.minecraft.resources.*;

import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.gen.*;

/** The item tint types that item definitions name. */
@Mixin(ItemTintSources.class)
public interface ItemTintTypesAccess {
    @Accessor("ID_MAPPER")
    static Map<Identifier, MapCodec<? extends ItemTintSource>> dragonmounts$types() {
        throw new AssertionError();
    }
}
