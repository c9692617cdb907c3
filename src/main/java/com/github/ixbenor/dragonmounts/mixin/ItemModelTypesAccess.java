package com.github.ixbenor.dragonmounts.mixin;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The item model types that item definitions name. */
@Mixin(ItemModels.class)
public interface ItemModelTypesAccess {
    @Accessor("ID_MAPPER")
    static Map<Identifier, MapCodec<? extends ItemModel.Unbaked>> dragonmounts$types() {
        throw new AssertionError();
    }
}
