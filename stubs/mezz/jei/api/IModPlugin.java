// Stand-in for JEI.
package mezz.jei.api;
import mezz.jei.api.registration.*;
import net.minecraft.resources.*;
public interface IModPlugin {
	Identifier getPluginUid();
	/**
	 * Abstract here; JEI gives this method an empty default.
	 */
	void registerItemSubtypes(ISubtypeRegistration registration);
}
