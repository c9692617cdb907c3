/*
 * Registers the dragon entity type, the egg block with its item and block entity type, the spawn
 * egg, the breed data component, a loot condition type and one legacy egg item per built-in breed,
 * each while its static field initialises. The first call to init loads the class, so all of these
 * registrations run before init's own body adds the dragon's default attributes and the dynamic
 * breed registry. Fields initialise top to bottom, so the egg item and block entity type can call
 * EGG_BLOCK.get() only because the block is declared above them.
 */
package com.github.ixbenor.dragonmounts;

import static com.github.ixbenor.dragonmounts.DragonMountsLegacy.id;

import com.github.ixbenor.dragonmounts.data.*;
import com.github.ixbenor.dragonmounts.dragon.*;
import com.github.ixbenor.dragonmounts.dragon.egg.*;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;

import net.fabricmc.fabric.api.event.registry.*;
import net.fabricmc.fabric.api.object.builder.v1.entity.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.storage.loot.predicates.*;

/** Everything the mod registers, in registration order. */
public final class DMLRegistry
{
    /**
     * The hitbox is 4.8 blocks wide and 4.2 tall; the type is built with the key
     * dragonmounts:dragon, the same id register uses.
     */
    public static final Supplier<EntityType<TameableDragon>> DRAGON = register(BuiltInRegistries.ENTITY_TYPE, "dragon",
            EntityType.Builder.of(TameableDragon::new, MobCategory.CREATURE).sized(4.8F, 4.2F).build(key(Registries.ENTITY_TYPE, "dragon")));
    public static final Supplier<HatchableEggBlock> EGG_BLOCK = register(BuiltInRegistries.BLOCK, "dragon_egg", new HatchableEggBlock());
    public static final Supplier<HatchableEggBlock.Item> EGG_BLOCK_ITEM = register(BuiltInRegistries.ITEM, "dragon_egg",
            new HatchableEggBlock.Item(EGG_BLOCK.get(), new Item.Properties().setId(key(Registries.ITEM, "dragon_egg"))));
    public static final Supplier<BlockEntityType<HatchableEggBlockEntity>> EGG_BLOCK_ENTITY = register(BuiltInRegistries.BLOCK_ENTITY_TYPE, "dragon_egg",
            new BlockEntityType<>(HatchableEggBlockEntity::new, Set.of(EGG_BLOCK.get())));
    public static final Supplier<DragonSpawnEgg> SPAWN_EGG = register(BuiltInRegistries.ITEM, "spawn_egg", new DragonSpawnEgg());
    public static final Supplier<DataComponentType<Holder<DragonBreed>>> DRAGON_BREED_COMPONENT = register(BuiltInRegistries.DATA_COMPONENT_TYPE, "dragon_breed",
            DataComponentType.<Holder<DragonBreed>>builder().persistent(DragonBreed.CODEC).build());
    public static final Supplier<LootItemConditionType> RANDOM_CHANCE_BY_CONFIG = register(BuiltInRegistries.LOOT_CONDITION_TYPE, "random_chance_by_config",
            new LootItemConditionType(RandomChanceByConfig.CODEC));
    /**
     * Maps each built-in breed name to its registered item, e.g. "water" to the item
     * dragonmounts:water_dragon_egg. Names must be distinct, because the unmodifiable map
     * collector rejects duplicate keys.
     */
    public static final Map<String, LegacyDragonEggItem> LEGACY_EGGS = DragonCrossplay.BUILT_IN_BREEDS.stream().collect(Collectors.toUnmodifiableMap(Function.identity(),
            breed -> register(BuiltInRegistries.ITEM, breed + "_dragon_egg", new LegacyDragonEggItem(breed, new Item.Properties().setId(key(Registries.ITEM, breed + "_dragon_egg")))).get()));

    public static void init()
    {
        FabricDefaultAttributeRegistry.register(DRAGON.get(), TameableDragon.createAttributes());
        DynamicRegistries.register(DragonBreed.REGISTRY_KEY, DragonBreed.DIRECT_CODEC);
    }

    /**
     * Builds a key in the mod namespace, e.g. key(Registries.ITEM, "dragon_egg") names
     * dragonmounts:dragon_egg in the item registry.
     */
    public static <T> ResourceKey<T> key(ResourceKey<? extends Registry<T>> registry, String path) { return ResourceKey.create(registry, id(path)); }

    /**
     * Registers at once; the returned supplier only hands back the same object and never looks the
     * registry up again.
     */
    private static <T, V extends T> Supplier<V> register(Registry<T> registry, String name, V value)
    {
        Registry.register(registry, id(name), value);
        return () -> value;
    }
}
