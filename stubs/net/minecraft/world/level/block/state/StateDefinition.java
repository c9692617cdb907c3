// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;
import java.util.*;
import net.minecraft.world.level.block.state.properties.*;
public record StateDefinition<O, S>(List<S> getPossibleStates) {
	public static final class Builder<O, S> {
		public final List<BooleanProperty> properties = new ArrayList<>();
		/**
		 * Duplicates are kept; Minecraft rejects them.
		 */
		public Builder<O, S> add(BooleanProperty... properties) {
			this.properties.addAll(List.of(properties));
			return this;
		}
	}
}
