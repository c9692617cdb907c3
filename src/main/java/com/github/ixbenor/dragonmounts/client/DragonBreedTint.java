/*
 * Item tint source that colours a stack from its breed by passing the stored layer index to
 * `DragonSpawnEgg.getColor`.
 */
package com.github.ixbenor.dragonmounts.client;

import com.github.ixbenor.dragonmounts.dragon.DragonSpawnEgg;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record DragonBreedTint(int index) implements ItemTintSource {
    /**
     * Decoding rejects any index outside 0 to 1, so `calculate` only ever requests one of two
     * colour layers.
     */
    public static final MapCodec<DragonBreedTint> CODEC = Codec.intRange(0, 1)
            .fieldOf("index")
            .xmap(DragonBreedTint::new, DragonBreedTint::index);

    @Override
    public MapCodec<? extends ItemTintSource> type() {
        // Returning the same codec lets the tint serialize back to the `index` field it was read
        // from.
        return CODEC;
    }

    @Override
    public int calculate(ItemStack stack, ClientLevel level, LivingEntity entity) {
        return DragonSpawnEgg.getColor(stack, index);
    }
}
