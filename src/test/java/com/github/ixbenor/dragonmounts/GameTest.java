package com.github.ixbenor.dragonmounts;

import static com.github.ixbenor.dragonmounts.DragonMountsLegacy.id;
import static org.junit.jupiter.api.Assertions.*;

import com.github.ixbenor.dragonmounts.client.*;
import com.github.ixbenor.dragonmounts.dragon.*;
import com.github.ixbenor.dragonmounts.dragon.egg.*;
import com.github.ixbenor.dragonmounts.util.*;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.nio.file.*;
import java.util.*;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.registration.ISubtypeRegistration;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

/** The jobs through the mod as its start joins it: the stand-in client runs the entrypoints once, each test starts servers. */
public class GameTest {
	static final Minecraft CLIENT = Minecraft.getInstance();
	public static final Path PACK = Path.of("src/test/resources/testpack");
	static final BlockPos EGG = new BlockPos(0, 64, 0);

	public static MinecraftServer server(Path... packs) {
		var server = new MinecraftServer(List.of(packs));
		server.reloadResources();
		return server;
	}

	public static Holder<DragonBreed> breed(MinecraftServer server, String name) { return DragonBreed.parse("dragonmounts:" + name, server.registryAccess()); }

	public static void config(String properties) throws Exception {
		var file = FabricLoader.getInstance().getConfigDir().resolve("dragonmounts.properties");
		Files.writeString(Files.createDirectories(file.getParent()).resolve(file.getFileName()), properties);
		DMLConfig.load();
	}

	/** A dragon in the overworld on a stone floor around (0, 63, 0), and tame to the owner if there is one. */
	static TameableDragon dragon(MinecraftServer server, String breed, ServerPlayer owner) {
		var dragon = DMLRegistry.DRAGON.get().create(server.overworld(), EntitySpawnReason.COMMAND);
		dragon.setBreed(breed(server, breed));
		dragon.setPos(Vec3.atBottomCenterOf(EGG));
		if (owner != null) {
			dragon.setTame(true, false);
			dragon.setOwnerReference(EntityReference.of(owner.getUUID()));
		}
		floor(server.overworld());
		server.overworld().addFreshEntity(dragon);
		return dragon;
	}

	static ServerPlayer player(ServerLevel level) {
		var player = new ServerPlayer(level);
		player.setPos(Vec3.atBottomCenterOf(EGG));
		level.getServer().getPlayerList().placeNewPlayer(player);
		return player;
	}

	static void floor(ServerLevel level) {
		BlockPos.betweenClosed(new BlockPos(-12, 63, -12), new BlockPos(12, 63, 12)).forEach(pos -> level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3));
	}

	static InteractionResult use(ServerPlayer player, ItemStack stack) {
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		return stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, new BlockPos(0, 63, 0), false)));
	}

	@Test
	void modStartRegistersContent() {
		assertEquals(List.of(DMLRegistry.DRAGON.get(), DMLRegistry.EGG_BLOCK.get(), DMLRegistry.EGG_BLOCK_ITEM.get(), DMLRegistry.SPAWN_EGG.get(),
				DMLRegistry.DRAGON_BREED_COMPONENT.get(), DMLRegistry.RANDOM_CHANCE_BY_CONFIG.get(), DMLRegistry.LEGACY_EGGS.get("golden")),
				List.of(BuiltInRegistries.ENTITY_TYPE.getValue(id("dragon")), BuiltInRegistries.BLOCK.getValue(id("dragon_egg")), BuiltInRegistries.ITEM.getValue(id("dragon_egg")),
				BuiltInRegistries.ITEM.getValue(id("spawn_egg")), BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("dragon_breed")),
				BuiltInRegistries.LOOT_CONDITION_TYPE.getValue(id("random_chance_by_config")), BuiltInRegistries.ITEM.getValue(id("golden_dragon_egg"))));
		assertEquals(9, DMLRegistry.LEGACY_EGGS.size());
	}

	@Test
	void clientStartRendersByBreedAndAgeAndRegistersKeysAndItemModels() {
		var server = server();
		var dragon = dragon(server, "fire", null);
		dragon.setAge(-36000);
		var renderer = (DragonRenderer) EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(DMLRegistry.DRAGON.get());
		var state = renderer.createRenderState(dragon, 0);
		assertEquals(id("textures/entity/dragon/fire/body.png"), renderer.getTextureLocation(state));
		assertEquals(0.5F, state.scale);
		assertEquals(List.of(KeyMappings.FLIGHT_DESCENT_KEY, KeyMappings.CAMERA_FLIGHT_KEY), KeyMappingHelper.REGISTERED);
		assertTrue(CLIENT.itemModels.keySet().containsAll(List.of(id("dragon_egg"), id("spawn_egg"))));
	}

	@Test
	void eggModelsAndTintsFollowTheBreed() {
		var server = server(PACK);
		var level = server.overworld();
		level.setBlock(EGG, DMLRegistry.EGG_BLOCK.get().defaultBlockState(), 3);
		var emitter = new QuadEmitter();
		for (var breed : List.of(breed(server, "fire"), DragonBreed.parse("test:plain", server.registryAccess()))) {
			((HatchableEggBlockEntity) level.getBlockEntity(EGG)).setBreed(breed);
			CLIENT.blockModels.get(level.getBlockState(EGG)).emitQuads(emitter, level, EGG, level.getBlockState(EGG), null, face -> false);
		}
		assertEquals("[dragonmounts:block/dragon_eggs/fire_dragon_egg, minecraft:block/dragon_egg]", emitter.emitted.toString());
		var item = new ItemModel.ItemStackRenderState();
		CLIENT.itemModels.get(id("dragon_egg")).update(item, HatchableEggBlock.Item.create(breed(server, "ice")), null, null, null, null, 0);
		CLIENT.itemModels.get(id("spawn_egg")).update(item, DragonSpawnEgg.create(breed(server, "fire")), null, null, null, null, 0);
		assertEquals("[dragonmounts:block/dragon_eggs/ice_dragon_egg, dragonmounts:item/spawn_egg]", item.models().toString());
		assertEquals(List.of(0xFF912400, 0xFFDF7A00), item.tints());
		assertEquals(-1, DragonSpawnEgg.getColor(new ItemStack(DMLRegistry.SPAWN_EGG.get()), 0));
		assertNotNull(DragonBreedTint.CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString("{'index':2}")).error());
	}

	@Test
	void cameraKeyTogglesFlightAndRidingShowsTheControls() {
		var server = server();
		var dragon = dragon(server, "fire", null);
		dragon.setSaddled(true);
		CLIENT.player = new LocalPlayer(server.overworld());
		CLIENT.player.startRiding(dragon);
		CLIENT.tick();
		assertEquals("message.dragonmounts.flight_controls[key.keyboard.z[], options.off[]]", CLIENT.player.overlayMessage.toString());
		KeyMappings.CAMERA_FLIGHT_KEY.setDown(true);
		KeyMappings.CAMERA_FLIGHT_KEY.setDown(false);
		CLIENT.tick();
		assertEquals("message.dragonmounts.flight_controls[key.keyboard.z[], options.on[]]", CLIENT.player.overlayMessage.toString());
		DMLConfig.setCameraDrivenFlight(false);
		CLIENT.player = null;
	}

	@Test
	void jeiTellsEggsApartByBreed() {
		var registration = new ISubtypeRegistration();
		FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class).forEach(plugin -> plugin.registerItemSubtypes(registration));
		var breed = List.of(DMLRegistry.DRAGON_BREED_COMPONENT.get());
		assertEquals(Map.of(DMLRegistry.EGG_BLOCK_ITEM.get(), breed, DMLRegistry.SPAWN_EGG.get(), breed), registration.registered);
	}

	@Test
	void cameraFramingAndInterpolationKeepTheirBounds() {
		double[][] wide = {{10, 0, 0}};
		assertEquals(3, DragonCameraFraming.distance(-5));
		assertEquals(3, DragonCameraFraming.fitDistance(0, 70, 1, new double[][]{{0, 0, 50}}));
		assertTrue(DragonCameraFraming.fitDistance(0, 70, 1, wide) > 3);
		assertEquals(DragonCameraFraming.fitDistance(0, 70, 16 / 9.0, wide), DragonCameraFraming.fitDistance(0, Double.NaN, 0, wide));
		assertEquals(List.of(3F, 4F, 2F), List.of(LegacyInterpolation.between(2, 4, 0.5F), LegacyInterpolation.between(2, 4, 1.5F), LegacyInterpolation.between(2, 4, -1)));
	}

	@Test
	void breedingAsksTheGateFirst() {
		var server = server();
		var mother = dragon(server, "fire", null);
		mother.setInLove(null);
		dragon(server, "fire", null).setInLove(null);
		var allow = new boolean[1];
		DragonEvents.ALLOW_BREED.register((level, first, second) -> allow[0]);
		server.tick();
		allow[0] = true;
		server.tick();
		var child = (TameableDragon) server.overworld().getAllEntities().get(2);
		assertEquals(3, server.overworld().getAllEntities().size());
		assertTrue(child.getAge() == -72000 && child.getBreedHolder() == mother.getBreedHolder());
	}

	@Test
	void riderJumpLiftsOffAndDescendSinks() {
		var server = server();
		var dragon = dragon(server, "fire", null);
		dragon.setSaddled(true);
		var rider = new LocalPlayer(server.overworld());
		rider.startRiding(dragon);
		rider.input.keyPresses = new Input(true);
		server.tick();
		server.tick();
		rider.input.keyPresses = Input.EMPTY;
		KeyMappings.FLIGHT_DESCENT_KEY.setDown(true);
		server.tick();
		KeyMappings.FLIGHT_DESCENT_KEY.setDown(false);
		var source = new DragonAnimationSource.Native(dragon);
		assertEquals(List.of(64.6, 64.3), List.of(Math.round(source.previousY() * 10) / 10.0, Math.round(source.getY() * 10) / 10.0));
		assertTrue(source.isFlying() && source.isNearGround());
		dragon.setHealth(45);
		source.onWingsDown(0.5F);
		assertEquals(0.5F, source.getHealthFraction());
		assertEquals(List.of(SoundEvents.ENDER_DRAGON_FLAP), server.overworld().playedSounds);
	}

	@Test
	void crossplayFlightControlsAndPresentation() {
		var server = server();
		var player = player(server.overworld());
		var dragon = dragon(server, "fire", player);
		dragon.interact(player, InteractionHand.MAIN_HAND);
		assertTrue(dragon.isOrderedToSit());
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SADDLE));
		dragon.interact(player, InteractionHand.MAIN_HAND);
		dragon.interact(player, InteractionHand.MAIN_HAND);
		var mounts = new DragonCrossplay.Mounts();
		mounts.accept(player.getVehicle(), player);
		var actions = mounts.apply(player);
		assertEquals(List.of("Take off", "Climb", "Descend", "Level flight", "Steer with view"), List.copyOf(actions.keySet()));
		for (var action : List.of("Take off", "Climb", "Steer with view", "Descend", "Level flight")) {
			actions.get(action).run();
			player.setXRot(-45);
			player.zza = 1;
			server.tick();
		}
		assertEquals(64.15, dragon.getY(), 1E-6);
		var presented = new DragonCrossplay.Presentation().apply(dragon);
		assertEquals(List.of("dragonmounts:entity/dragon/fire/body", "animation.avhaari.dragon.fly", 336, 255),
				List.of(presented.get("texture"), presented.get("movement"), presented.get("appearance"), presented.get("sequence")));
		dragon.setAge(-10);
		actions.get("Climb").run();
		assertEquals("This dragon cannot perform that flight action now.", player.overlayMessage.toString());
		var species = (Map<?, ?>) ((List<?>) new DragonCrossplay.Presentation().apply(server.overworld()).get("species")).getFirst();
		assertEquals(36, ((List<?>) species.get("states")).size());
		assertEquals(List.of("dragonmounts:dragon", "dragonmounts:dragon_egg"), List.of(new DragonCrossplay.Entities().get().getFirst().get("id"), new DragonCrossplay.Blocks().get().getFirst().get("block")));
	}

	static final String PROXY = "dragonmounts_flying_proxy", FIRE = "dragonmounts_breed_fire", OWNER = "dragonmounts_owner_0123456789abcdef0123456789ABCDEF";

	static Entity load(CompoundTag tag, String... tags) {
		var server = server();
		tag.putString("id", "minecraft:happy_ghast");
		tag.put("Tags", List.of(tags));
		tag.putInt("Age", -12000);
		tag.put("Health", 10F);
		return EntityType.create(TagValueInput.create(null, server.registryAccess(), tag), server.overworld(), EntitySpawnReason.LOAD).orElseThrow();
	}

	@Test
	void legacyProxyLoadsAsATameSaddledDragon() {
		var tag = new CompoundTag();
		tag.put("CustomName", Map.of("translate", "entity.dragonmounts.fire_proxy"));
		var dragon = (TameableDragon) load(tag, PROXY, FIRE, OWNER);
		assertTrue(dragon.isTame() && dragon.isSaddled() && dragon.getCustomName() == null);
		assertEquals(List.of("dragonmounts:fire", "01234567-89ab-cdef-0123-456789abcdef", -36000, 45F),
				List.of(dragon.getBreedHolder().getRegisteredName(), dragon.getOwnerReference().getUUID().toString(), dragon.getAge(), dragon.getHealth()));
		var saved = new CompoundTag();
		dragon.saveWithoutId(new ValueOutput(saved));
		assertEquals(List.of(List.of(FIRE, OWNER, "dragonmounts_proxy_migrated_097"), tag, "dragonmounts:fire", true),
				List.of(saved.get("Tags"), saved.get(LegacyProxyMigration.ORIGINAL), saved.get("Breed"), saved.get("Saddle")));
	}

	@Test
	void otherGhastsStayGhastsAndOwnNamesStay() {
		for (var tags : List.of(List.of(PROXY, FIRE), List.of(PROXY, FIRE, "dragonmounts_breed_ice", OWNER), List.of(PROXY, "dragonmounts_breed_plain", OWNER), List.of(PROXY, FIRE, "dragonmounts_owner_12")))
			assertFalse(load(new CompoundTag(), tags.toArray(String[]::new)) instanceof TameableDragon);
		var named = new CompoundTag();
		named.put("CustomName", "Smaug");
		assertEquals("Smaug", load(named, PROXY, FIRE, OWNER).getCustomName().toString());
	}

	@Test
	void tameDragonFollowsItsOwnerToASafeLoadedSpot() {
		var server = server();
		var nether = server.getLevel(Level.NETHER);
		floor(nether);
		var dragon = dragon(server, "fire", player(nether));
		server.tick();
		assertSame(nether, dragon.level());
		assertEquals(new Vec3(4.5, 64, 0.5), dragon.position());
	}

	@Test
	void dragonsThatMayNotFollowStay() {
		var server = server();
		var end = server.getLevel(Level.END);
		floor(end);
		var owner = player(end);
		dragon(server, "fire", owner).setOrderedToSit(true);
		dragon(server, "fire", owner).setLeashedTo(owner, true);
		new ServerPlayer(server.overworld()).startRiding(dragon(server, "fire", owner));
		dragon(server, "fire", null);
		dragon(server, "fire", owner).discard();
		dragon(server, "fire", player(server.getLevel(Level.NETHER)));
		for (int tick = 0; tick < 3; tick++) server.tick();
		assertEquals(5, server.overworld().getAllEntities().stream().filter(TameableDragon.class::isInstance).count());
	}

	@Test
	void spawnEggSpawnsADragonOfItsBreed() {
		var server = server();
		var player = player(server.overworld());
		var tagged = new ItemStack(DMLRegistry.SPAWN_EGG.get());
		var data = new CompoundTag();
		data.putString("Breed", "dragonmounts:ice");
		tagged.set(DataComponents.ENTITY_DATA, TypedEntityData.of(DMLRegistry.DRAGON.get(), data));
		var presentation = new DragonCrossplay.ItemPresentation();
		assertEquals(List.of(Map.of("variant", "dragonmounts:ice"), Map.of()), List.of(presentation.apply(tagged), presentation.apply(new ItemStack(DMLRegistry.SPAWN_EGG.get()))));
		for (var stack : List.of(DragonSpawnEgg.create(breed(server, "fire")), tagged, new ItemStack(DMLRegistry.SPAWN_EGG.get()))) {
			use(player, stack);
			var dragon = (TameableDragon) server.overworld().getAllEntities().getLast();
			assertEquals(Vec3.atBottomCenterOf(EGG), dragon.position());
			assertSame(stack.get(DMLRegistry.DRAGON_BREED_COMPONENT.get()), Objects.requireNonNull(dragon.getBreedHolder()));
		}
		assertSame(breed(server, "ice"), ((TameableDragon) server.overworld().getAllEntities().get(2)).getBreedHolder());
	}

	@Test
	void legacyEggPlacesAnEggOfItsRegisteredBreed() {
		var server = server();
		var player = player(server.overworld());
		assertEquals(InteractionResult.SUCCESS, use(player, new ItemStack(DMLRegistry.LEGACY_EGGS.get("water"))));
		assertSame(breed(server, "water"), ((HatchableEggBlockEntity) server.overworld().getBlockEntity(EGG)).getBreedHolder());
		assertEquals(InteractionResult.FAIL, use(player, new ItemStack(new LegacyDragonEggItem("unknown", new Item.Properties()))));
	}

	@Test
	void eggKeepsItsBreedTransitionsAndHatches() {
		var server = server(PACK);
		var level = server.overworld();
		var player = player(level);
		var stack = HatchableEggBlock.Item.create(breed(server, "fire"));
		assertEquals(Map.of("variant", "dragonmounts:fire"), new DragonCrossplay.ItemPresentation().apply(stack));
		use(player, stack);
		var egg = (HatchableEggBlockEntity) level.getBlockEntity(EGG);
		var presentation = new DragonCrossplay.EggPresentation();
		assertEquals(Map.of("phase", 2, "progress", 0, "yaw", 0F), presentation.apply(egg));
		var transition = egg.getTransition();
		assertFalse(transition.begin(breed(server, "golden")));
		assertTrue(transition.begin(breed(server, "ice")));
		server.tick();
		assertEquals(EggVisualState.encode(5, 199, false), presentation.apply(egg).get("progress"));
		for (int tick = 0; tick < 199; tick++) server.tick();
		var saved = egg.saveWithoutMetadata(server.registryAccess());
		egg.setBreed(breed(server, "golden"));
		assertFalse(transition.begin(breed(server, "fire")));
		egg.loadWithComponents(TagValueInput.create(null, server.registryAccess(), saved));
		level.getBlockState(EGG).useWithoutItem(level, player, new BlockHitResult(Vec3.ZERO, Direction.UP, EGG, false));
		assertEquals(1 << 11, presentation.apply(egg).get("progress"));
		for (int tick = 0; tick < HatchableEggBlockEntity.HATCH_TIME; tick++) server.tick();
		var hatchling = (TameableDragon) level.getAllEntities().getLast();
		assertTrue(level.getBlockState(EGG).isAir() && hatchling.isBaby() && hatchling.isOwnedBy(player) && hatchling.getBreedHolder() == breed(server, "ice"));
		egg.setBreed(null);
		assertEquals(8, presentation.apply(egg).get("phase"));
		egg.setBreed(DragonBreed.parse("test:plain", server.registryAccess()));
		assertThrows(IllegalStateException.class, () -> presentation.apply(egg));
	}
}
