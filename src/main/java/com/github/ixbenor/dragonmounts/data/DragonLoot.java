/*
 * Reads a layered index of global loot modifiers from data packs on reload, keeps those of the
 * dragon_egg_loot type, and applies them while loot is generated by adding a hatchable egg or
 * swapping one in for the first drop. initialize registers a reload listener: prepare builds a
 * Rules snapshot through load, and apply stores it in the server's data resource store under KEY.
 * generate and hasRules fetch that snapshot, so they need a reload to have stored it first. Rules
 * precomputes which rules can apply to each registered loot table, using a rule's first condition
 * as a table-id filter before its full condition is tested.
 */
package com.github.ixbenor.dragonmounts.data;

import com.github.ixbenor.dragonmounts.DMLConfig;
import com.github.ixbenor.dragonmounts.DragonMountsLegacy;
import com.github.ixbenor.dragonmounts.dragon.DragonBreed;
import com.github.ixbenor.dragonmounts.dragon.egg.HatchableEggBlock;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.resource.v1.DataResourceLoader;
import net.fabricmc.fabric.api.resource.v1.DataResourceStore;
import net.fabricmc.fabric.api.resource.v1.reloader.SimpleReloadListener;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public final class DragonLoot {
    private static final Identifier INDEX = Identifier.parse("forge:loot_modifiers/global_loot_modifiers.json");
    /**
     * Identifies the Rules snapshot in the data resource store; getOrThrow in generate and
     * hasRules fails if no reload has put one there.
     */
    private static final DataResourceStore.Key<Rules> KEY = new DataResourceStore.Key<>();

    public static void initialize() {
        DataResourceLoader.get().registerReloadListener(DragonMountsLegacy.id("egg_loot"), lookup -> new SimpleReloadListener<Rules>() {
            @Override
            protected Rules prepare(SharedState state) {
                return load(state.resourceManager(), lookup);
            }

            @Override
            protected void apply(Rules prepared, SharedState state) {
                state.get(DataResourceLoader.DATA_RESOURCE_STORE_KEY).put(KEY, prepared);
            }
        });
    }

    /**
     * original runs the normal table generation into whatever consumer it is given; with the
     * config switch off or no candidate rules it writes straight to output, otherwise drops are
     * buffered so rules can inspect and replace them before forwarding.
     */
    public static void generate(LootTable table, LootContext context, Consumer<ItemStack> output,
                                Consumer<Consumer<ItemStack>> original) {
        if (!DMLConfig.useLootTables()) {
            original.accept(output);
            return;
        }

        var rules = context.getLevel().getServer().getOrThrow(KEY);
        var active = rules.forTable(table);
        if (active.isEmpty()) {
            original.accept(output);
            return;
        }

        var drops = new ArrayList<ItemStack>();
        // The stack splitter breaks oversized stacks into several before they reach the buffer, so
        // the first entry replace_first may overwrite is one ordinary stack.
        original.accept(LootTable.createStackSplitter(context.getLevel(), drops::add));

        // Null for a table instance missing from the registry map; table-id conditions then
        // compare against null and fail.
        var id = rules.tableIds.get(table);
        // Rules run in index order, so with empty drops a first rule appends its egg at index 0
        // and a later replace_first rule overwrites that egg.
        for (var rule : active) {
            rule.apply(drops, context, id);
        }

        drops.forEach(output);
    }

    /**
     * Mirrors generate's two early exits, reporting whether it would do anything beyond the normal
     * generation.
     */
    public static boolean hasRules(LootTable table, LootParams params) {
        return DMLConfig.useLootTables() &&
               !params.getLevel().getServer().getOrThrow(KEY).forTable(table).isEmpty();
    }

    /**
     * Two phases: merge every pack's index into one ordered id set, then parse each referenced
     * modifier file; any parse failure aborts the whole reload with the pack named.
     */
    static Rules load(ResourceManager resources, HolderLookup.Provider lookup) {
        var ordered = new LinkedHashSet<Identifier>();
        // Each pack's copy of the index is layered in turn, so a copy with replace true discards
        // the entries gathered before it.
        for (var resource : resources.getResourceStack(INDEX)) {
            try (var reader = resource.openAsReader()) {
                layer(ordered, JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Invalid Dragon loot index in " + resource.sourcePackId(), e);
            }
        }

        var ops = lookup.createSerializationContext(JsonOps.INSTANCE);
        var rules = new ArrayList<Rule>();
        for (var id : ordered) {
            // For example the id dragonmounts:eggs/end resolves to
            // dragonmounts:loot_modifiers/eggs/end.json; a missing file fails the load.
            var file = Identifier.fromNamespaceAndPath(id.getNamespace(), "loot_modifiers/" + id.getPath() + ".json");
            var resource = resources.getResource(file).orElseThrow(() -> new IllegalArgumentException("Missing global loot modifier " + id));
            try (var reader = resource.openAsReader()) {
                var json = JsonParser.parseReader(reader).getAsJsonObject();
                var type = GsonHelper.getAsString(json, "type");
                // Modifiers of any other type are skipped with a warning instead of failing the
                // reload.
                if (!Identifier.parse(type).equals(DragonMountsLegacy.id("dragon_egg_loot"))) {
                    DragonMountsLegacy.LOG.warn("Global loot modifier {} has type {}; its owning mod must implement it", id, type);
                    continue;
                }

                var breed = DragonBreed.CODEC.parse(ops, json.get("egg_breed")).getOrThrow();
                var terms = GsonHelper.getAsJsonArray(json, "conditions");
                var condition = all(terms, ops);
                // Only the first condition is checked for a table guard; a table-id term elsewhere
                // is still enforced at test time but does not narrow the precomputed lists.
                var guard = terms.isEmpty() ? null : tableGuard(terms.get(0).getAsJsonObject());
                rules.add(new Rule(id, breed, GsonHelper.getAsBoolean(json, "replace_first", false), condition, guard));
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Invalid Dragon loot modifier " + id + " in " + resource.sourcePackId(), e);
            }
        }

        // Keyed by instance identity, so lookups succeed only for the exact table objects from
        // this registry.
        var ids = new IdentityHashMap<LootTable, Identifier>();
        lookup.lookupOrThrow(Registries.LOOT_TABLE).listElements().forEach(table ->
                ids.put(table.value(), table.key().identifier()));
        return new Rules(rules, ids);
    }

    /**
     * Example: with [a, b] already held, entries [a, c] give [b, a, c]; with replace true they
     * give [a, c].
     */
    static void layer(LinkedHashSet<Identifier> ordered, JsonObject json) {
        if (GsonHelper.getAsBoolean(json, "replace", false)) {
            ordered.clear();
        }
        for (var entry : GsonHelper.getAsJsonArray(json, "entries")) {
            var id = Identifier.parse(entry.getAsString());
            ordered.remove(id); // a repeated entry moves to the end
            ordered.add(id);
        }
    }

    private static Identifier tableGuard(JsonObject condition) {
        // Returns the guarded table id only for a forge:loot_table_id condition, otherwise null.
        return Identifier.parse(conditionType(condition)).equals(Identifier.parse("forge:loot_table_id"))
                ? Identifier.parse(GsonHelper.getAsString(condition, "loot_table_id"))
                : null;
    }

    private static String conditionType(JsonObject condition) {
        // Accepts the condition key in either the type or the condition field, preferring type
        // when both are present.
        return GsonHelper.getAsString(condition, condition.has("type") ? "type" : "condition");
    }

    /**
     * Conditions are parsed once here; the returned predicate ANDs them, so an empty array always
     * passes.
     */
    private static BiPredicate<LootContext, Identifier> all(JsonArray terms, DynamicOps<JsonElement> ops) {
        var predicates = new ArrayList<BiPredicate<LootContext, Identifier>>();
        for (var term : terms) {
            predicates.add(condition(term.getAsJsonObject(), ops));
        }
        return (context, table) -> {
            for (var predicate : predicates) {
                if (!predicate.test(context, table)) return false;
            }
            return true;
        };
    }

    /**
     * The three combinators are unpacked here, recursively, so that table-id terms nested inside
     * them are still tested against the table id; anything else goes to the native codec, which
     * knows nothing of that id.
     */
    private static BiPredicate<LootContext, Identifier> condition(JsonObject json, DynamicOps<JsonElement> ops) {
        var table = tableGuard(json);
        if (table != null) return (context, actual) -> table.equals(actual);

        // Parsing before comparing lets an unprefixed name such as all_of match minecraft:all_of.
        var type = Identifier.parse(conditionType(json)).toString();
        if (type.equals("minecraft:all_of")) {
            return all(GsonHelper.getAsJsonArray(json, "terms"), ops);
        }
        if (type.equals("minecraft:inverted")) {
            return condition(GsonHelper.getAsJsonObject(json, "term"), ops).negate();
        }
        if (type.equals("minecraft:any_of")) {
            var terms = new ArrayList<BiPredicate<LootContext, Identifier>>();
            for (var term : GsonHelper.getAsJsonArray(json, "terms")) {
                terms.add(condition(term.getAsJsonObject(), ops));
            }
            return (context, actual) -> {
                for (var term : terms) {
                    if (term.test(context, actual)) return true;
                }
                return false;
            };
        }

        var normalized = json;
        // Works on a copy so renaming condition to type leaves the caller's JSON untouched.
        if (!json.has("type") && json.has("condition")) {
            normalized = json.deepCopy();
            normalized.add("type", normalized.remove("condition"));
        }
        // An unknown or malformed native condition throws here and fails the load.
        var nativeCondition = LootItemCondition.DIRECT_CODEC.parse(ops, normalized).getOrThrow();
        return (context, actual) -> nativeCondition.test(context);
    }

    public record Rule(Identifier id, Holder<DragonBreed> breed, boolean replaceFirst,
                       BiPredicate<LootContext, Identifier> condition, Identifier firstTableGuard) {
        void apply(List<ItemStack> drops, LootContext context, Identifier table) {
            if (!condition.test(context, table)) return;
            var egg = HatchableEggBlock.Item.create(breed);
            // On empty drops the egg is appended, so replace_first still yields an egg.
            if (replaceFirst && !drops.isEmpty()) drops.set(0, egg);
            else drops.add(egg);
        }
    }

    /**
     * Immutable snapshot of one reload: registered table ids plus the candidate rule list for each
     * table.
     */
    private static final class Rules {
        final Map<LootTable, Identifier> tableIds;
        final Map<LootTable, List<Rule>> byTable;
        final List<Rule> unguarded;

        Rules(List<Rule> rules, IdentityHashMap<LootTable, Identifier> ids) {
            this.tableIds = Collections.unmodifiableMap(ids);
            // Fallback for tables absent from the registry map: only rules with no table guard can
            // apply there.
            this.unguarded = rules.stream().filter(rule -> rule.firstTableGuard == null).toList();
            var selected = new IdentityHashMap<LootTable, List<Rule>>();
            // Example: with rule A guarded to minecraft:chests/end_city_treasure and unguarded
            // rule B, that table gets [A, B] and every other table [B], keeping load order.
            ids.forEach((table, id) -> selected.put(table, rules.stream().filter(rule ->
                    rule.firstTableGuard == null || rule.firstTableGuard.equals(id)).toList()));
            this.byTable = Collections.unmodifiableMap(selected);
        }

        List<Rule> forTable(LootTable table) {
            return byTable.getOrDefault(table, unguarded);
        }
    }
}
