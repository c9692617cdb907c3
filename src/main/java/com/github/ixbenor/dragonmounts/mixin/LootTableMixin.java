package com.github.ixbenor.dragonmounts.mixin;

import com.github.ixbenor.dragonmounts.data.DragonLoot;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Loot tables yield their items through the egg loot rules. */
@Mixin(LootTable.class)
public abstract class LootTableMixin {
    @Shadow
    public abstract void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output);

    @Inject(method = "getRandomItems(Lnet/minecraft/world/level/storage/loot/LootContext;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
    private void dragonmounts$generate(LootContext context, Consumer<ItemStack> output, CallbackInfo ci) {
        ci.cancel();
        DragonLoot.generate((LootTable) (Object) this, context, output,
                original -> getRandomItemsRaw(context, LootTable.createStackSplitter(context.getLevel(), original)));
    }
}
