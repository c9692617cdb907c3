/*
 * Loot condition that passes with a probability taken from the mod config for a named target,
 * stored in JSON as one config_chance_target string.
 */
package com.github.ixbenor.dragonmounts.data;

import com.github.ixbenor.dragonmounts.DMLConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record RandomChanceByConfig(String configTargetID) implements LootItemCondition {
    public static final MapCodec<RandomChanceByConfig> CODEC = Codec.STRING.fieldOf("config_chance_target")
            .xmap(RandomChanceByConfig::new, RandomChanceByConfig::configTargetID);

    @Override
    public MapCodec<? extends LootItemCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean test(LootContext context) {
        // With a configured chance of 0.25 this passes when the roll falls in [0, 0.25), about one
        // roll in four; it fails whenever loot tables are switched off in config.
        return DMLConfig.useLootTables() && context.getRandom().nextFloat() < DMLConfig.getEggChanceFor(configTargetID);
    }
}
