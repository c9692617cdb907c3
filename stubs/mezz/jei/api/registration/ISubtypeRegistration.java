// Stand-in for JEI.
package mezz.jei.api.registration;
import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.world.item.*;
/**
 * A class that records calls here; in JEI this is an interface.
 */
public final class ISubtypeRegistration {
	public final Map<Item, List<DataComponentType<?>>> registered = new LinkedHashMap<>();
	public void registerFromDataComponentTypes(Item item, DataComponentType<?>... types) { registered.put(item, List.of(types)); }
}
