package com.github.ixbenor.dragonmounts.data;

import static com.github.ixbenor.dragonmounts.GameTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.github.ixbenor.dragonmounts.DMLRegistry;
import com.github.ixbenor.dragonmounts.dragon.DragonBreed;
import com.google.gson.JsonParser;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.loot.LootParams;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class DragonLootTest {
	@AfterEach
	void resetConfig() throws Exception { config(""); }

	/** The breed of each drop, "" for a drop without one. */
	static List<String> loot(MinecraftServer server, String table) {
		var drops = new ArrayList<String>();
		server.registryAccess().lookupOrThrow(Registries.LOOT_TABLE).get(ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse(table))).orElseThrow().value()
				.getRandomItems(new LootParams(server.overworld()), stack -> drops.add(Objects.toString(stack.get(DMLRegistry.DRAGON_BREED_COMPONENT.get()), "")));
		return drops;
	}

	@Test
	void matchingTablesGetTheModifiersEgg() throws Exception {
		config("egg_chance.fire=1");
		var server = server(PACK);
		assertEquals(List.of("", breed(server, "fire").toString()), loot(server, "chests/desert_pyramid"));
		assertEquals(List.of(DragonBreed.parse("test:plain", server.registryAccess()).toString()), loot(server, "chests/spawn_bonus_chest"));
		config("egg_chance.fire=0");
		assertEquals(List.of(""), loot(server, "chests/desert_pyramid"));
		config("egg_chance.fire=1\nuse_loot_tables=false");
		assertEquals(List.of(""), loot(server, "chests/spawn_bonus_chest"));
	}

	@Test
	void indexLayersReplaceAndMoveRepeatedEntries() {
		var ordered = new LinkedHashSet<Identifier>();
		for (var index : List.of("{'entries':['a:x','a:y']}", "{'entries':['a:z','a:x']}", "{'replace':true,'entries':['a:w','a:v']}"))
			DragonLoot.layer(ordered, JsonParser.parseString(index).getAsJsonObject());
		assertEquals("[a:w, a:v]", ordered.toString());
		DragonLoot.layer(ordered, JsonParser.parseString("{'entries':['a:w']}").getAsJsonObject());
		assertEquals("[a:v, a:w]", ordered.toString());
	}

	@Test
	void brokenIndexOrMissingModifierFailsTheReload(@TempDir Path pack) throws Exception {
		var index = Files.createDirectories(pack.resolve("data/forge/loot_modifiers")).resolve("global_loot_modifiers.json");
		Files.writeString(index, "{\"entries\":");
		assertTrue(assertThrows(IllegalStateException.class, () -> server(pack)).getMessage().endsWith(pack.getFileName().toString()));
		Files.writeString(index, "{\"entries\":[\"test:missing\"]}");
		assertEquals("Missing global loot modifier test:missing", assertThrows(IllegalArgumentException.class, () -> server(pack)).getMessage());
	}
}
