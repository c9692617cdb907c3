// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;
import net.minecraft.server.level.*;
public record LootParams(ServerLevel getLevel) {}
