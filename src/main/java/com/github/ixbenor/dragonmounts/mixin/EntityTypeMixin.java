/*
 * Hooks EntityType.create for saved data at its head. When LegacyProxyMigration finds a proxy
 * identity in the input, it builds a dragon, loads it from a rewritten input, lets finish apply
 * the identity and the original data, and returns it, cancelling the vanilla creation. Input
 * without an identity continues to the vanilla path unchanged.
 */
package com.github.ixbenor.dragonmounts.mixin;

import com.github.ixbenor.dragonmounts.*;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.*;

/** Saved legacy proxy ghasts load as the dragons they stood in for. */
@Mixin(EntityType.class)
public abstract class EntityTypeMixin {
    @Inject(method = "create(Lnet/minecraft/world/level/storage/ValueInput;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/EntitySpawnReason;)Ljava/util/Optional;",
            at = @At("HEAD"), cancellable = true)
    private static void dragonmounts$migrateProxy(ValueInput input, Level level, EntitySpawnReason reason, CallbackInfoReturnable<Optional<Entity>> cir) {
        // An empty identity sets no return value, so vanilla creation proceeds.
        LegacyProxyMigration.identity(input).ifPresent(identity -> {
            var dragon = DMLRegistry.DRAGON.get().create(level, reason);
            // Loads from nativeInput rather than the raw input, so the dragon reads the converted
            // data.
            dragon.load(LegacyProxyMigration.nativeInput(input, identity));
            LegacyProxyMigration.finish(dragon, identity, LegacyProxyMigration.original(input));
            // Setting a return value on this cancellable callback skips the vanilla body.
            cir.setReturnValue(Optional.of(dragon));
        });
    }
}
