// Stand-in for Minecraft.
package net.minecraft.world.level.block;
public class Blocks {
	/**
	 * Powder snow is solid for every entity here, unlike Minecraft, where most entities sink into
	 * it.
	 */
	public static final Block AIR = block(false), STONE = block(true), WATER = new Block(Block.Properties.of().noCollision().liquid()), MAGMA_BLOCK = block(true),
			CACTUS = block(true), POWDER_SNOW = block(true), SWEET_BERRY_BUSH = block(false), WITHER_ROSE = block(false), NETHER_PORTAL = block(false), END_PORTAL = block(false);
	static Block block(boolean collision) { return new Block(collision ? Block.Properties.of() : Block.Properties.of().noCollision()); }
}
