// Stand-in for Minecraft.
package net.minecraft.client;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
public class KeyMapping {
	final int key;
	boolean down;
	int clickCount;
	public KeyMapping(String name, int key, Category category) {
		this.key = key;
	}
	public boolean isDown() { return down; }
	public void setDown(boolean down) {
		if (down && !this.down) clickCount++;
		this.down = down;
	}
	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}
	public Component getTranslatedKeyMessage() { return Component.translatable("key.keyboard." + Character.toLowerCase((char) key)); }
	public record Category(Identifier id) {
		public static Category register(Identifier id) { return new Category(id); }
	}
}
