// Stand-in for Minecraft.
package net.minecraft.world.phys;
public final class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;
	/**
	 * Keeps corners unsorted; Minecraft orders each min below max.
	 */
	public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}
	public AABB move(Vec3 by) { return move(by.x(), by.y(), by.z()); }
	public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
	public AABB inflate(double by) { return new AABB(minX - by, minY - by, minZ - by, maxX + by, maxY + by, maxZ + by); }
}
