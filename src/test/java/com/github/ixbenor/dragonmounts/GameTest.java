/*
 * JUnit tests that drive the mod through small world setups. Helpers start a server with optional
 * data packs, resolve breeds, write the config file, add dragons and players on a stone floor, and
 * use items on that floor. Most tests compare one list of expected values with one list of
 * results, so a failure prints them all. Static state carries between tests: config writes land in
 * the real config directory, the camera flag lives in DMLConfig, and registered event listeners
 * stay registered, so tests that change these set them back.
 */
package com.github.ixbenor.dragonmounts;

import static com.github.ixbenor.dragonmounts.DMLRegistry.*;
import static com.github.ixbenor.dragonmounts.DragonCrossplay.*;
import static com.github.ixbenor.dragonmounts.DragonMountsLegacy.id;
import static com.github.ixbenor.dragonmounts.client.DragonCameraFraming.*;
import static com.github.ixbenor.dragonmounts.client.KeyMappings.*;
import static com.github.ixbenor.dragonmounts.util.LegacyInterpolation.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.github.ixbenor.dragonmounts.client.*;
import com.github.ixbenor.dragonmounts.data.*;
import com.github.ixbenor.dragonmounts.dragon.*;
import com.github.ixbenor.dragonmounts.dragon.egg.*;
import com.github.ixbenor.dragonmounts.util.*;
import com.google.gson.*;
import com.mojang.serialization.*;
import java.nio.file.*;
import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.registration.*;
import net.fabricmc.fabric.api.client.keymapping.v1.*;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.*;
import net.fabricmc.loader.api.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

public class GameTest {
	static final Minecraft CLIENT = Minecraft.getInstance();
	/**
	 * Data pack that supplies extra content, such as the test:plain breed and the loot modifiers.
	 */
	static final Path PACK = Path.of("src/test/resources/testpack");
	/**
	 * Dragons and players are placed at its bottom centre (0.5, 64, 0.5), just above the floor at
	 * y 63.
	 */
	static final BlockPos AT = new BlockPos(0, 64, 0);

	/**
	 * Reloading resources fills the breed registry and loot tables before any lookup.
	 */
	static MinecraftServer server(Path... packs) {
		var server = new MinecraftServer(List.of(packs));
		server.reloadResources();
		return server;
	}

	/**
	 * Bare names get the mod namespace, so "fire" means dragonmounts:fire while "test:plain" is
	 * used as given.
	 */
	static Holder<DragonBreed> breed(MinecraftServer server, String name) { return DragonBreed.parse(name.contains(":") ? name : "dragonmounts:" + name, server.registryAccess()); }

	/**
	 * The file is written and then reloaded, so the new values apply to the next call.
	 */
	static void config(String properties) throws Exception {
		Files.writeString(Files.createDirectories(FabricLoader.getInstance().getConfigDir()).resolve("dragonmounts.properties"), properties);
		DMLConfig.load();
	}

	/**
	 * The dragon is tamed only when an owner is given, and the floor is laid before it is added.
	 */
	static TameableDragon dragon(MinecraftServer server, String breed, ServerPlayer owner) {
		var dragon = DRAGON.get().create(server.overworld(), EntitySpawnReason.COMMAND);
		dragon.setBreed(breed(server, breed));
		dragon.setPos(Vec3.atBottomCenterOf(AT));
		dragon.setTame(owner != null, false);
		if (owner != null) dragon.setOwnerReference(EntityReference.of(owner.getUUID()));
		floor(server.overworld());
		server.overworld().addFreshEntity(dragon);
		return dragon;
	}

	static ServerPlayer player(ServerLevel level) {
		var player = new ServerPlayer(level);
		player.setPos(Vec3.atBottomCenterOf(AT));
		level.getServer().getPlayerList().placeNewPlayer(player);
		return player;
	}

	/**
	 * A 25 by 25 stone square at y 63, from -12 to 12 on both axes.
	 */
	static void floor(ServerLevel level) {
		BlockPos.betweenClosed(new BlockPos(-12, 63, -12), new BlockPos(12, 63, 12)).forEach(pos -> level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3));
	}

	static InteractionResult use(ServerPlayer player, ItemStack stack) {
		player.setItemInHand(MAIN_HAND, stack);
		// Hits the top face of the floor block under AT, so anything placed lands at AT.
		return stack.getItem().useOn(new UseOnContext(player, MAIN_HAND, new BlockHitResult(Direction.UP, AT.relative(Direction.DOWN))));
	}

	@Test
	void modStartRegistersContent() {
		// Compares each registry field with a fresh lookup by id, and expects nine legacy egg
		// items.
		assertEquals(List.of(DRAGON.get(), EGG_BLOCK.get(), EGG_BLOCK_ITEM.get(), SPAWN_EGG.get(), DRAGON_BREED_COMPONENT.get(),
				RANDOM_CHANCE_BY_CONFIG.get(), LEGACY_EGGS.get("golden"), 9), List.of(ENTITY_TYPE.getValue(id("dragon")),
				BLOCK.getValue(id("dragon_egg")), ITEM.getValue(id("dragon_egg")), ITEM.getValue(id("spawn_egg")),
				DATA_COMPONENT_TYPE.getValue(id("dragon_breed")), LOOT_CONDITION_TYPE.getValue(id("random_chance_by_config")),
				ITEM.getValue(id("golden_dragon_egg")), LEGACY_EGGS.size()));
	}

	@Test
	void clientStartRendersAndShowsControls() {
		var dragon = dragon(server(), "fire", null);
		// Age -36000 with fire's growth time of 72000 gives the 0.5 scale asserted below.
		dragon.setAge(-36000);
		var renderer = (DragonRenderer) EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(DRAGON.get());
		var state = renderer.createRenderState(dragon, 0);
		assertEquals(List.of(id("textures/entity/dragon/fire/body.png"), 0.5F), List.of(renderer.getTextureLocation(state), state.scale));
		// Both keys are registered, in declared order.
		assertEquals(List.of(FLIGHT_DESCENT_KEY, CAMERA_FLIGHT_KEY), KeyMappingHelper.REGISTERED);
		dragon.setAge(0);
		dragon.setSaddled(true);
		CLIENT.player = new LocalPlayer(dragon.level());
		CLIENT.player.startRiding(dragon);
		// The first tick as controlling rider shows the controls with camera flight off.
		CLIENT.tick();
		var shown = CLIENT.player.overlayMessage;
		// A press and release queue one click; the next tick reports camera flight on.
		CAMERA_FLIGHT_KEY.setDown(true);
		CAMERA_FLIGHT_KEY.setDown(false);
		CLIENT.tick();
		// Resets the shared flag for later tests.
		DMLConfig.setCameraDrivenFlight(false);
		assertEquals("message.dragonmounts.flight_controls[key.keyboard.z[], options.off[]] message.dragonmounts.flight_controls[key.keyboard.z[], options.on[]]",
				shown + " " + CLIENT.player.overlayMessage);
		CLIENT.player = null;
	}

	@Test
	void eggModelsAndTintsFollowBreed() {
		var server = server(PACK);
		var level = server.overworld();
		level.setBlock(AT, EGG_BLOCK.get().defaultBlockState(), 3);
		var quads = new QuadEmitter();
		// Emits block quads for a built-in breed and a pack breed; the expected text shows the
		// pack breed using the vanilla dragon egg model.
		for (var breed : List.of("fire", "test:plain")) {
			((HatchableEggBlockEntity) level.getBlockEntity(AT)).setBreed(breed(server, breed));
			CLIENT.blockModels.get(level.getBlockState(AT)).emitQuads(quads, level, AT, null, null, null);
		}
		var item = new ItemModel.ItemStackRenderState();
		CLIENT.itemModels.get(id("dragon_egg")).update(item, HatchableEggBlock.Item.create(breed(server, "ice")), null, null, null, null, 0);
		CLIENT.itemModels.get(id("spawn_egg")).update(item, DragonSpawnEgg.create(breed(server, "fire")), null, null, null, null, 0);
		assertEquals("[dragonmounts:block/dragon_eggs/fire_dragon_egg, minecraft:block/dragon_egg][dragonmounts:block/dragon_eggs/ice_dragon_egg, dragonmounts:item/spawn_egg]"
				+ "[-7265280, -2131456]-1", quads.emitted + "" + item.models() + item.tints() + DragonSpawnEgg.getColor(new ItemStack(SPAWN_EGG.get()), 0));
		// A tint definition with index 2 must fail to parse.
		assertNotNull(DragonBreedTint.CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString("{'index':2}")).error());
	}

	@Test
	void jeiSubtypesByBreed() {
		var registration = new ISubtypeRegistration();
		// Runs every JEI plugin entrypoint and expects both egg items to be told apart by the
		// breed component.
		FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class).forEach(plugin -> plugin.registerItemSubtypes(registration));
		var breed = List.of(DRAGON_BREED_COMPONENT.get());
		assertEquals(Map.of(EGG_BLOCK_ITEM.get(), breed, SPAWN_EGG.get(), breed), registration.registered);
	}

	@Test
	void framingAndInterpolationKeepBounds() {
		double[][] wide = {{10, 0, 0}};
		// distance(-5) gives 3, and between clamps its factor: 0.5 gives 3, 1.5 gives 4 and -1
		// gives 2. A NaN angle gives the same distance as the 16:9 case.
		assertEquals(List.of(3.0, 3.0, fitDistance(0, 70, 16 / 9.0, wide), 3F, 4F, 2F), List.of(distance(-5),
				fitDistance(0, 70, 1, new double[][]{{0, 0, 50}}), fitDistance(0, Double.NaN, 0, wide),
				between(2, 4, 0.5F), between(2, 4, 1.5F), between(2, 4, -1)));
		// A point 10 units to the side needs more than the 3 minimum.
		assertTrue(fitDistance(0, 70, 1, wide) > 3);
	}

	@Test
	void breedingAsksTheGateFirst() {
		var server = server();
		var mother = dragon(server, "fire", null);
		mother.setInLove(null);
		dragon(server, "fire", null).setInLove(null);
		var allow = new boolean[1];
		// The listener reads the array, so the answer can flip between ticks.
		DragonEvents.ALLOW_BREED.register((level, first, second) -> allow[0]);
		server.tick();
		// Still two entities after the refused tick.
		var refused = server.overworld().getAllEntities().size();
		allow[0] = true;
		server.tick();
		// The third entity is the child; fire's growth time gives age -72000.
		var child = (TameableDragon) server.overworld().getAllEntities().get(2);
		assertEquals(List.of(2, -72000, mother.getBreedHolder()), List.of(refused, child.getAge(), child.getBreedHolder()));
	}

	@Test
	void riderJumpAndDescend() {
		var server = server();
		var dragon = dragon(server, "fire", null);
		dragon.setSaddled(true);
		var rider = new LocalPlayer(server.overworld());
		rider.startRiding(dragon);
		// Jump held for two ticks lifts off and climbs 0.3 twice, from y 64 to 64.6; one descend
		// tick then brings it to 64.3, the 646 and 643 checked below.
		rider.input.keyPresses = new Input(true);
		server.tick();
		server.tick();
		rider.input.keyPresses = Input.EMPTY;
		FLIGHT_DESCENT_KEY.setDown(true);
		server.tick();
		FLIGHT_DESCENT_KEY.setDown(false);
		var source = new DragonAnimationSource.Native(dragon);
		// 45 of the maximum 90 gives the health fraction 0.5.
		dragon.setHealth(45);
		source.onWingsDown(0.5F);
		assertEquals(List.of(646L, 643L, true, true, 0.5F, List.of(SoundEvents.ENDER_DRAGON_FLAP)), List.of(Math.round(source.previousY() * 10), Math.round(source.getY() * 10),
				source.isFlying(), source.isNearGround(), source.getHealthFraction(), server.overworld().playedSounds));
	}

	@Test
	void crossplayFlightAndPresentation() {
		var server = server();
		var player = player(server.overworld());
		var dragon = dragon(server, "fire", player);
		// With an empty hand the first interaction only sits the dragon; then a saddle in hand
		// saddles it and the next use mounts.
		dragon.interact(player, MAIN_HAND);
		assertTrue(dragon.isOrderedToSit());
		player.setItemInHand(MAIN_HAND, new ItemStack(Items.SADDLE));
		dragon.interact(player, MAIN_HAND);
		dragon.interact(player, MAIN_HAND);
		var mounts = new Mounts();
		mounts.accept(player.getVehicle(), player);
		var actions = mounts.apply(player);
		var heights = new ArrayList<Long>();
		// Each action runs, then one tick with pitch -45 and forward input; heights are recorded
		// as y times 100.
		for (var action : List.of("Take off", "Climb", "Steer with view", "Descend", "Level flight")) {
			actions.get(action).run();
			player.setXRot(-45);
			player.zza = 1;
			server.tick();
			heights.add(Math.round(dragon.getY() * 100));
		}
		var presented = new Presentation().apply(dragon);
		var species = (Map<?, ?>) ((List<?>) new Presentation().apply(server.overworld()).get("species")).getFirst();
		assertEquals(List.of(List.of(6400L, 6430L, 6445L, 6415L, 6415L), "dragonmounts:entity/dragon/fire/body", "animation.avhaari.dragon.fly", 336, 255, 36, "dragonmounts:dragon", "dragonmounts:dragon_egg",
				List.of("dragonmounts:dragon_egg"), List.of("dragonmounts:dragon_egg", "dragonmounts:spawn_egg")),
				List.of(heights, presented.get("texture"), presented.get("movement"), presented.get("appearance"),
				presented.get("sequence"), ((List<?>) species.get("states")).size(), new Entities().get().getFirst().get("id"), new DragonCrossplay.Blocks().get().getFirst().get("block"),
				new EggPresentation().apply("catalogue").get("ids"), new ItemPresentation().apply("catalogue").get("ids")));
		// Age -10 makes it a baby, so the climb action is refused with an overlay message.
		dragon.setAge(-10);
		actions.get("Climb").run();
		assertEquals("This dragon cannot perform that flight action now.", player.overlayMessage.toString());
	}

	/**
	 * Tags carried by legacy proxy ghasts: the proxy marker, a breed tag and an owner tag holding
	 * hex digits.
	 */
	static final String PROXY = "dragonmounts_flying_proxy", FIRE = "dragonmounts_breed_fire", OWNER = "dragonmounts_owner_0123456789abcdef0123456789ABCDEF";

	/** Loads a happy ghast with an age and half its health; its tag must not change. */
	static Entity load(Object name, String... tags) {
		var server = server();
		var tag = new CompoundTag();
		tag.putString("id", "minecraft:happy_ghast");
		tag.put("Tags", List.of(tags));
		tag.putInt("Age", -12000);
		tag.put("Health", 10F);
		tag.put("CustomName", name);
		var copy = tag.copy();
		// The input tag must compare equal to its copy afterwards, so creation never alters saved
		// data.
		var entity = EntityType.create(TagValueInput.create(null, server.registryAccess(), tag), server.overworld(), EntitySpawnReason.LOAD).orElseThrow();
		assertEquals(copy, tag);
		return entity;
	}

	@Test
	void legacyProxyMigrates() {
		// Expects the fire breed, the owner UUID built from the tag's hex, 45 of 90 health from
		// the ghast's half health, tame and saddled, with the proxy marker replaced by a migration
		// marker.
		var dragon = (TameableDragon) load(Map.of("translate", "entity.dragonmounts.fire_proxy"), PROXY, FIRE, OWNER);
		assertEquals(List.of("dragonmounts:fire", "01234567-89ab-cdef-0123-456789abcdef", -36000, 45F, true, true, Set.of(FIRE, OWNER, "dragonmounts_proxy_migrated_097")),
				List.of(dragon.getBreedHolder().getRegisteredName(), dragon.getOwnerReference().getUUID().toString(), dragon.getAge(), dragon.getHealth(), dragon.isTame(),
				dragon.isSaddled(), dragon.getTags()));
		assertNull(dragon.getCustomName());
		var saved = new CompoundTag();
		dragon.saveWithoutId(new ValueOutput(saved));
		// The saved dragon data holds exactly the Breed and Saddle keys.
		assertEquals(Map.of("Breed", "dragonmounts:fire", "Saddle", true), saved);
		// Missing owner, two breed tags, a breed the server lacks, or a short owner tag each leave
		// the entity as a ghast.
		for (var tags : List.of(List.of(PROXY, FIRE), List.of(PROXY, FIRE, "dragonmounts_breed_ice", OWNER), List.of(PROXY, "dragonmounts_breed_plain", OWNER), List.of(PROXY, FIRE, "dragonmounts_owner_12")))
			assertFalse(load("", tags.toArray(String[]::new)) instanceof TameableDragon);
		// A custom name other than the proxy's translated name survives migration.
		assertEquals("Smaug", load("Smaug", PROXY, FIRE, OWNER).getCustomName().toString());
	}

	@Test
	void tameDragonFollowsOwner() {
		var server = server();
		var nether = server.getLevel(Level.NETHER);
		floor(nether);
		var owner = player(nether);
		// Sitting, leashed, ridden, wild, discarded and other-dimension-owner dragons all stay;
		// only the last, free dragon follows its owner into the nether, leaving five dragons in
		// the overworld.
		dragon(server, "fire", owner).setOrderedToSit(true);
		dragon(server, "fire", owner).setLeashedTo(owner, true);
		new ServerPlayer(server.overworld()).startRiding(dragon(server, "fire", owner));
		dragon(server, "fire", null);
		dragon(server, "fire", owner).discard();
		dragon(server, "fire", player(server.getLevel(Level.END)));
		var follower = dragon(server, "fire", owner);
		for (int tick = 0; tick < 3; tick++) server.tick();
		assertEquals(List.of(nether, new Vec3(4.5, 64, 0.5), 5L), List.of(follower.level(), follower.position(),
				server.overworld().getAllEntities().stream().filter(TameableDragon.class::isInstance).count()));
	}

	@Test
	void spawnEggSpawnsItsBreed() {
		var server = server();
		var player = player(server.overworld());
		var tagged = new ItemStack(SPAWN_EGG.get());
		var data = new CompoundTag();
		data.putString("Breed", "dragonmounts:ice");
		// A spawn egg whose entity data names breed ice, without the breed component.
		tagged.set(DataComponents.ENTITY_DATA, TypedEntityData.of(DRAGON.get(), data));
		var presentation = new ItemPresentation();
		// Presentation shows the variant from entity data, and nothing for a plain egg.
		assertEquals(List.of(Map.of("variant", "dragonmounts:ice"), Map.of()), List.of(presentation.apply(tagged), presentation.apply(new ItemStack(SPAWN_EGG.get()))));
		for (var stack : List.of(DragonSpawnEgg.create(breed(server, "fire")), tagged, new ItemStack(SPAWN_EGG.get()))) {
			use(player, stack);
			var dragon = (TameableDragon) server.overworld().getAllEntities().getLast();
			assertEquals(List.of(Vec3.atBottomCenterOf(AT), stack.get(DRAGON_BREED_COMPONENT.get())), List.of(dragon.position(), Objects.requireNonNull(dragon.getBreedHolder())));
		}
		// The dragon from the entity-data egg takes breed ice.
		assertSame(breed(server, "ice"), ((TameableDragon) server.overworld().getAllEntities().get(2)).getBreedHolder());
	}

	@Test
	void legacyEggPlacesItsBreed() {
		var server = server();
		var player = player(server.overworld());
		// The water legacy item places an egg whose breed is water; an unknown breed name makes
		// the use fail.
		assertEquals(InteractionResult.SUCCESS, use(player, new ItemStack(LEGACY_EGGS.get("water"))));
		assertSame(breed(server, "water"), ((HatchableEggBlockEntity) server.overworld().getBlockEntity(AT)).getBreedHolder());
		assertEquals(InteractionResult.FAIL, use(player, new ItemStack(new LegacyDragonEggItem("unknown", new Item.Properties()))));
	}

	@Test
	void eggTransitionsAndHatches() {
		var server = server(PACK);
		var level = server.overworld();
		var player = player(level);
		var stack = HatchableEggBlock.Item.create(breed(server, "fire"));
		assertEquals(Map.of("variant", "dragonmounts:fire"), new ItemPresentation().apply(stack));
		use(player, stack);
		var egg = (HatchableEggBlockEntity) level.getBlockEntity(AT);
		var presentation = new EggPresentation();
		assertEquals(Map.of("phase", 2, "progress", 0, "yaw", 0F), presentation.apply(egg));
		var transition = egg.getTransition();
		// A change to golden is refused here while ice is accepted.
		assertFalse(transition.begin(breed(server, "golden")));
		assertTrue(transition.begin(breed(server, "ice")));
		server.tick();
		// After one tick, 199 ticks of the change remain.
		assertEquals(EggVisualState.encode(5, 199, false), presentation.apply(egg).get("progress"));
		for (int tick = 0; tick < 199; tick++) server.tick();
		// With the egg now golden, a new change to fire is refused.
		egg.setBreed(breed(server, "golden"));
		assertFalse(transition.begin(breed(server, "fire")));
		egg.setBreed(breed(server, "ice"));
		// An empty-hand use starts hatching; HATCH_TIME ticks later the block is air and an owned
		// baby ice dragon stands in its place.
		level.getBlockState(AT).useWithoutItem(level, player, new BlockHitResult(Direction.UP, AT));
		assertEquals(1 << 11, presentation.apply(egg).get("progress"));
		for (int tick = 0; tick < HatchableEggBlockEntity.HATCH_TIME; tick++) server.tick();
		var hatchling = (TameableDragon) level.getAllEntities().getLast();
		assertEquals(List.of(true, true, true, breed(server, "ice")), List.of(level.getBlockState(AT).isAir(), hatchling.isBaby(), hatchling.isOwnedBy(player), hatchling.getBreedHolder()));
		// A breedless egg presents phase 8, and a pack breed with no presentation data throws.
		egg.setBreed(null);
		assertEquals(8, presentation.apply(egg).get("phase"));
		egg.setBreed(breed(server, "test:plain"));
		assertThrows(IllegalStateException.class, () -> presentation.apply(egg));
	}

	/** Whether rules apply, then the breed of each drop ("" for none). */
	static List<Object> loot(MinecraftServer server, String table) {
		// The table is resolved by id; a missing table throws.
		var lootTable = server.registryAccess().lookupOrThrow(Registries.LOOT_TABLE).get(ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse(table))).orElseThrow().value();
		var params = new LootParams(server.overworld());
		var drops = new ArrayList<Object>(List.of(DragonLoot.hasRules(lootTable, params)));
		lootTable.getRandomItems(params, stack -> drops.add(Objects.toString(stack.get(DRAGON_BREED_COMPONENT.get()), "")));
		return drops;
	}

	@Test
	void lootModifiersAddEggs() throws Exception {
		// Chance 1 adds a fire egg to the desert pyramid roll, and the pack's bonus chest yields a
		// test:plain egg.
		config("egg_chance.fire=1");
		var server = server(PACK);
		assertEquals(List.of(true, "", breed(server, "fire").toString()), loot(server, "chests/desert_pyramid"));
		assertEquals(List.of(true, breed(server, "test:plain").toString()), loot(server, "chests/spawn_bonus_chest"));
		// Chance 0 adds no egg.
		config("egg_chance.fire=0");
		assertEquals(List.of(true, ""), loot(server, "chests/desert_pyramid"));
		// use_loot_tables=false turns the rules off and no egg is added.
		config("egg_chance.fire=1\nuse_loot_tables=false");
		assertEquals(List.of(false, ""), loot(server, "chests/spawn_bonus_chest"));
		// An empty file returns every setting to its default for later tests.
		config("");
	}

	@Test
	void brokenLootIndexFailsReload(@TempDir Path pack) throws Exception {
		var index = Files.createDirectories(pack.resolve("data/forge/loot_modifiers")).resolve("global_loot_modifiers.json");
		// A truncated index fails the reload with a message ending in the pack folder name.
		Files.writeString(index, "{'entries':");
		assertTrue(assertThrows(IllegalStateException.class, () -> server(pack)).getMessage().endsWith(pack.getFileName().toString()));
		// An index naming a modifier that does not exist fails with that id.
		Files.writeString(index, "{'entries':['test:missing']}");
		assertEquals("Missing global loot modifier test:missing", assertThrows(IllegalArgumentException.class, () -> server(pack)).getMessage());
	}
}
