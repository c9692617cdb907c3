/*
 * Replaces LootTable.getRandomItems: the injection cancels the vanilla method at its head and
 * hands the table, context and output to DragonLoot.generate. DragonLoot also gets a callback that
 * runs the raw roll into a stack splitter around whatever consumer it passes, so the table's own
 * loot appears only when DragonLoot calls it.
 */
package com.github.ixbenor.dragonmounts.mixin;

import com.github.ixbenor.dragonmounts.data.*;

import java.util.function.*;

import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;

import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.*;

/** Loot tables yield their items through the egg loot rules. */
@Mixin(LootTable.class)
public abstract class LootTableMixin {
    @Shadow
    public abstract void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output);

    @Inject(method = "getRandomItems(Lnet/minecraft/world/level/storage/loot/LootContext;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
    private void dragonmounts$generate(LootContext context, Consumer<ItemStack> output, CallbackInfo ci) {
        ci.cancel();
        // createStackSplitter breaks stacks above their maximum size into legal stacks before they
        // reach the consumer.
        DragonLoot.generate((LootTable) (Object) this, context, output,
                original -> getRandomItemsRaw(context, LootTable.createStackSplitter(context.getLevel(), original)));
    }
}
