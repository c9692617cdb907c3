/*
 * Mixin accessor for the static ID_MAPPER in ItemModels, which pairs identifiers with item model
 * codecs; the body throws only if the accessor was not applied.
 */
package com.github.ixbenor.dragonmounts.mixin;

import com.mojang.serialization.*;

import java.util.*;

import net.minecraft.client.renderer.item.*;
import net.minecraft.resources.*;

import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.gen.*;

/** The item model types that item definitions name. */
@Mixin(ItemModels.class)
public interface ItemModelTypesAccess {
    @Accessor("ID_MAPPER")
    static Map<Identifier, MapCodec<? extends ItemModel.Unbaked>> dragonmounts$types() {
        throw new AssertionError();
    }
}
