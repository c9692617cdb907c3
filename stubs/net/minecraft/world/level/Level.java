// Stand-in for Minecraft.
package net.minecraft.world.level;
import java.util.*;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
// Chunks load where blocks are set, as if the world were generated there.
public class Level implements BlockAndTintGetter {
	public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
	static final double BORDER = 2.9999984E7;
	final MinecraftServer server;
	final ResourceKey<Level> dimension;
	final Map<BlockPos, BlockState> blocks = new HashMap<>();
	final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	final Map<UUID, Entity> entities = new LinkedHashMap<>();
	final Set<Long> loadedChunks = new HashSet<>();
	final RandomSource random = RandomSource.create();
	public final List<SoundEvent> playedSounds = new ArrayList<>();
	protected Level(MinecraftServer server, ResourceKey<Level> dimension) {
		this.server = server;
		this.dimension = dimension;
	}
	private static ResourceKey<Level> key(String name) { return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(name)); }
	private static long chunk(int x, int z) { return (long) x << 32 | (z & 0xFFFFFFFFL); }
	public ResourceKey<Level> dimension() { return dimension; }
	public MinecraftServer getServer() { return server; }
	public boolean isClientSide() { return server == null; }
	public MinecraftServer.RegistryAccess registryAccess() { return server.registryAccess(); }
	public RandomSource getRandom() { return random; }
	/**
	 * Fixed for every dimension here; in Minecraft the Nether and End run from 0 to 255.
	 */
	public int getMinY() { return -64; }
	public int getMaxY() { return 319; }
	public WorldBorder getWorldBorder() { return new WorldBorder(); }
	public ChunkSource getChunkSource() { return new ChunkSource(); }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	/**
	 * Ignores the flags, so no neighbour updates or client sync run, which Minecraft drives from
	 * them.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		var old = getBlockState(pos);
		if (state.isAir()) blocks.remove(pos);
		else blocks.put(pos, state);
		loadedChunks.add(chunk(pos.x() >> 4, pos.z() >> 4));
		var blockEntity = blockEntities.get(pos);
		if (blockEntity != null && old.getBlock() == state.getBlock()) blockEntity.setBlockState(state);
		else {
			blockEntities.remove(pos);
			if (state.getBlock() instanceof EntityBlock block) {
				blockEntity = block.newBlockEntity(pos, state);
				blockEntity.setLevel(this);
				blockEntities.put(pos, blockEntity);
			}
		}
		return true;
	}
	public boolean noCollision(Entity entity, AABB box) { return !any(box, Block::hasCollision); }
	public boolean containsAnyLiquid(AABB box) { return any(box, Block::isLiquid); }
	private boolean any(AABB box, Predicate<Block> test) {
		for (var pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX - 1E-7, box.maxY - 1E-7, box.maxZ - 1E-7)))
			if (test.test(getBlockState(pos).getBlock())) return true;
		return false;
	}
	public Entity getEntity(UUID id) { return entities.get(id); }
	public List<Entity> getAllEntities() { return List.copyOf(entities.values()); }
	/**
	 * Replaces any entity with the same UUID and always returns true, where Minecraft refuses a
	 * duplicate UUID.
	 */
	public boolean addFreshEntity(Entity entity) {
		entities.put(entity.getUUID(), entity);
		if (this instanceof ServerLevel level) ServerEntityEvents.ENTITY_LOAD.invoker().accept(entity, level);
		return true;
	}
	public void removeEntity(Entity entity) {
		if (entities.remove(entity.getUUID(), entity) && this instanceof ServerLevel level) ServerEntityEvents.ENTITY_UNLOAD.invoker().accept(entity, level);
	}
	public void tick() {
		for (var entity : getAllEntities()) if (entity.level() == this) entity.tick();
		for (var blockEntity : List.copyOf(blockEntities.values()))
			if (blockEntity.getBlockState().getBlock() instanceof EntityBlock block) {
				var ticker = (BlockEntityTicker<BlockEntity>) block.getTicker(this, blockEntity.getBlockState(), blockEntity.getType());
				if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
			}
	}
	public final class ChunkSource {
		public boolean hasChunk(int x, int z) { return loadedChunks.contains(chunk(x, z)); }
	}
	public static final class WorldBorder {
		public boolean isWithinBounds(AABB box) { return box.minX >= -BORDER && box.maxX <= BORDER && box.minZ >= -BORDER && box.maxZ <= BORDER; }
	}
}
