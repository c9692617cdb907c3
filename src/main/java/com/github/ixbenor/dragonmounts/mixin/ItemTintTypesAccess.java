package com.github.ixbenor.dragonmounts.mixin;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The item tint types that item definitions name. */
@Mixin(ItemTintSources.class)
public interface ItemTintTypesAccess {
    @Accessor("ID_MAPPER")
    static Map<Identifier, MapCodec<? extends ItemTintSource>> dragonmounts$types() {
        throw new AssertionError();
    }
}
