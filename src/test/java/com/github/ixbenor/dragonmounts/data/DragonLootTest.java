/*
 * Runs three JSON index layers through DragonLoot.layer into one ordered set and checks what is
 * left.
 */
package com.github.ixbenor.dragonmounts.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;
import java.util.*;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.Test;

class DragonLootTest {
	@Test
	void indexLayersReplaceAndMoveRepeatedEntries() {
		var ordered = new LinkedHashSet<Identifier>();
		for (var index : List.of("{'entries':['a:x']}", "{'replace':true,'entries':['a:w','a:v']}", "{'entries':['a:w']}"))
			DragonLoot.layer(ordered, JsonParser.parseString(index).getAsJsonObject());
		// Expected trace: the replace layer drops a:x and adds a:w then a:v, and the third layer's
		// a:w ends up last.
		assertEquals("[a:v, a:w]", ordered.toString());
	}
}
