package com.github.ixbenor.dragonmounts;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** Loader-injected state for controls local to the driver's client. */
public final class DriverControls
{
    /**
     * Both predicates report false until the loader installs its own.
     */
    public static Predicate<Player> localJump = p -> false;
    public static Predicate<Player> localDescend = p -> false;

    /** Descent is only read locally; server players never report it. */
    public static boolean descending(Player p) { return !(p instanceof ServerPlayer) && localDescend.test(p); }
    /**
     * Server players report the jump from their last client input; other players use the injected
     * local predicate.
     */
    public static boolean jumping(Player p) { return p instanceof ServerPlayer s ? s.getLastClientInput().jump() : localJump.test(p); }
}
