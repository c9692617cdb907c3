// Stand-in for Minecraft.
package net.minecraft.client.renderer.block.dispatch;
import net.minecraft.resources.*;
public record Variant(Identifier modelLocation) {}
