package com.github.ixbenor.dragonmounts.client;

import com.github.ixbenor.dragonmounts.DMLRegistry;
import com.github.ixbenor.dragonmounts.dragon.DragonBreed;
import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.model.loading.v1.PreparableModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.wrapper.WrapperBlockStateModel;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.SingleVariant;
import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.client.renderer.item.CuboidItemModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4fc;

public final class DragonEggModels {
    private static final Identifier FALLBACK = Identifier.withDefaultNamespace("block/dragon_egg");

    /**
     * Written by the loading plugin's apply stage and read by `ItemUnbaked`. It is volatile
     * because it is assigned and read from different model-loading steps; it starts empty, so
     * items resolved before assignment see no breed models.
     */
    private static volatile Map<String, Identifier> loadingModels = Map.of();
    public static void initialize() {
        PreparableModelLoadingPlugin.register((manager, executor) -> CompletableFuture.supplyAsync(() -> {
            Map<String, Identifier> models = new TreeMap<>();
            String prefix = "models/block/dragon_eggs/";
            String suffix = "_dragon_egg.json";
            // Lists under the prefix with its trailing slash stripped, keeping only files ending
            // in the suffix.
            manager.resourceManager().listResources(prefix.substring(0, prefix.length() - 1),
                    id -> id.getPath().endsWith(suffix)).forEach((resourceId, resource) -> {
                        String path = resourceId.getPath();
                        // For example, `ns:models/block/dragon_eggs/fire_dragon_egg.json` becomes
                        // key `ns:fire` with model id `ns:block/dragon_eggs/fire_dragon_egg`.
                        models.put(resourceId.getNamespace() + ":" + path.substring(
                                        prefix.length(), path.length() - suffix.length()),
                                Identifier.fromNamespaceAndPath(resourceId.getNamespace(),
                                        path.substring("models/".length(), path.length() - ".json".length())));
                    });
            // Hands an immutable snapshot to the apply stage, so the same map can be shared with
            // the item model.
            return Map.copyOf(models);
        }, executor), (models, context) -> {
            loadingModels = models;
            EggRoot root = new EggRoot(models);
            // Every state of the egg block gets the same root, so state properties never change
            // which model is drawn; only the breed does.
            context.registerBlockStateResolver(DMLRegistry.EGG_BLOCK.get(), resolver ->
                    resolver.block().getStateDefinition().getPossibleStates()
                            .forEach(state -> resolver.setModel(state, root)));
        });
    }

    private static final class EggBlockModel extends WrapperBlockStateModel {
        private final Map<String, BlockStateModel> models;

        EggBlockModel(BlockStateModel fallback, Map<String, BlockStateModel> models) {
            super(fallback);
            this.models = models;
        }

        /**
         * Render data that is a breed string chooses that breed's model; unknown breeds and any
         * other data fall back to the wrapped vanilla egg model.
         */
        private BlockStateModel select(BlockAndTintGetter level, BlockPos pos) {
            Object data = level.getBlockEntityRenderData(pos);
            return data instanceof String breed ? models.getOrDefault(breed, wrapped) : wrapped;
        }

        @Override
        public void emitQuads(QuadEmitter emitter, BlockAndTintGetter level, BlockPos pos, BlockState state,
                              RandomSource random, Predicate<Direction> culling) {
            select(level, pos).emitQuads(emitter, level, pos, state, random, culling);
        }

        /**
         * Using the selected model as the geometry key groups positions by the model actually
         * drawn.
         */
        public Object createGeometryKey(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random) {
            return select(level, pos);
        }

        public Material.Baked particleMaterial(BlockAndTintGetter level, BlockPos pos, BlockState state) {
            return select(level, pos).particleMaterial();
        }

        public int materialFlags(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random) {
            return select(level, pos).materialFlags();
        }
    }

    private record EggRoot(Map<String, Identifier> sources) implements BlockStateModel.UnbakedRoot {
        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            // Declares the fallback and every breed model as dependencies so they are loaded
            // before `bake` asks the baker for them.
            resolver.markDependency(FALLBACK);
            sources.values().forEach(resolver::markDependency);
        }

        @Override
        public BlockStateModel bake(BlockState state, ModelBaker baker) {
            Map<String, BlockStateModel> baked = new HashMap<>();
            // Each breed model is baked once per root bake and stored in an immutable map shared
            // by all positions.
            sources.forEach((key, source) -> baked.put(key, new SingleVariant.Unbaked(new Variant(source)).bake(baker)));
            BlockStateModel fallback = new SingleVariant.Unbaked(new Variant(FALLBACK)).bake(baker);
            return new EggBlockModel(fallback, Map.copyOf(baked));
        }

        @Override
        public Object visualEqualityGroup(BlockState state) {
            // Returns the root itself, so all egg states that share this root fall into one visual
            // group.
            return this;
        }
    }

    public static final class ItemUnbaked implements ItemModel.Unbaked {
        public static final MapCodec<ItemUnbaked> CODEC = MapCodec.unit(ItemUnbaked::new);

        /**
         * Stays null until `resolveDependencies` copies in the current `loadingModels`; `bake`
         * throws if that step has not happened.
         */
        private Map<String, Identifier> sources;

        @Override
        public MapCodec<? extends ItemModel.Unbaked> type() {
            return CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            sources = loadingModels;
            resolver.markDependency(FALLBACK);
            sources.values().forEach(resolver::markDependency);
        }

        @Override
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transform) {
            if (sources == null) throw new IllegalStateException("Egg item dependencies must be resolved before baking");
            Map<String, ItemModel> baked = new HashMap<>();
            sources.forEach((key, source) -> baked.put(key, new CuboidItemModelWrapper.Unbaked(
                    source, Optional.empty(), List.of()).bake(context, transform)));
            ItemModel fallback = new CuboidItemModelWrapper.Unbaked(FALLBACK, Optional.empty(), List.of())
                    .bake(context, transform);
            // Chooses per stack at update time: stacks without a breed component, or whose breed
            // name has no discovered model, use the fallback. Keys match because both use the
            // "namespace:path" form.
            return (state, stack, resolver, display, level, owner, seed) -> {
                Holder<DragonBreed> breed = stack.get(DMLRegistry.DRAGON_BREED_COMPONENT.get());
                ItemModel model = breed == null ? fallback : baked.getOrDefault(breed.getRegisteredName(), fallback);
                model.update(state, stack, resolver, display, level, owner, seed);
            };
        }
    }
}
