// Stand-in for Minecraft.
package net.minecraft.client.color.item;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.resources.*;
public final class ItemTintSources {
	static final Map<Identifier, MapCodec<? extends ItemTintSource>> ID_MAPPER = new HashMap<>();
	public static final Codec<ItemTintSource> CODEC = Codec.dispatch(type -> ID_MAPPER.get(Identifier.parse(type)));
}
