// Stand-in for Minecraft.
package net.minecraft.world.level.block;
public final class Blocks {
	public static final Block AIR = new Block(Block.Properties.of().noCollision());
	public static final Block STONE = new Block(Block.Properties.of());
	public static final Block WATER = new Block(Block.Properties.of().noCollision().liquid());
	public static final Block MAGMA_BLOCK = new Block(Block.Properties.of());
	public static final Block CACTUS = new Block(Block.Properties.of());
	public static final Block POWDER_SNOW = new Block(Block.Properties.of());
	public static final Block SWEET_BERRY_BUSH = new Block(Block.Properties.of().noCollision());
	public static final Block WITHER_ROSE = new Block(Block.Properties.of().noCollision());
	public static final Block NETHER_PORTAL = new Block(Block.Properties.of().noCollision());
	public static final Block END_PORTAL = new Block(Block.Properties.of().noCollision());
}
