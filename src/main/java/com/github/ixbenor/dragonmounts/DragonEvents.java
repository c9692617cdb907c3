package com.github.ixbenor.dragonmounts;

import com.github.ixbenor.dragonmounts.dragon.TameableDragon;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.level.ServerLevel;

/**
 * Hooks into Dragon Mounts gameplay, even if not controlled by vanilla Minecraft logic.
 */
public final class DragonEvents
{
    /** Called before two dragons are allowed to breed. If any callback returns false, breeding will be denied. */
    public static final Event<AllowBreed> ALLOW_BREED = EventFactory.createArrayBacked(AllowBreed.class,
            callbacks -> (level, dragon1, dragon2) ->
            {
                // Stops at the first callback that denies; later callbacks are not called, and
                // with no callbacks breeding is allowed.
                for (AllowBreed callback : callbacks)
                {
                    if (!callback.allow(level, dragon1, dragon2)) return false;
                }

                return true;
            });

    public interface AllowBreed
    {
        boolean allow(ServerLevel level, TameableDragon dragon1, TameableDragon dragon2);
    }
}
