// Stand-in for Minecraft.
package net.minecraft.client;
import net.minecraft.network.chat.*;
public class KeyMapping {
	final int key;
	boolean down;
	int clickCount;
	public KeyMapping(String name, int key, String category) {
		this.key = key;
	}
	public boolean isDown() { return down; }
	/**
	 * Unlike Minecraft's setDown, a fresh press here also queues a click.
	 */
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
}
