// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
import net.minecraft.world.entity.ai.attributes.Attributes.Attribute;
public record AttributeSupplier(Map<Attribute, Double> values) {
	/**
	 * An absent attribute fails here by unboxing null; Minecraft throws IllegalArgumentException.
	 */
	public double getBaseValue(Attribute attribute) { return values.get(attribute); }
	public static Builder builder() { return new Builder(); }
	public static final class Builder {
		final Map<Attribute, Double> values = new HashMap<>();
		public Builder add(Attribute attribute) { return add(attribute, attribute.defaultValue()); }
		public Builder add(Attribute attribute, double value) {
			values.put(attribute, value);
			return this;
		}
		public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
	}
}
