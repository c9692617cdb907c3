/*
 * Egg block with a HATCHING state flag and a block entity that holds the breed. Placing the item
 * copies the stack's breed component into the block entity, and an empty-hand use records the
 * player and sets HATCHING. From then on the server-side ticker advances the block entity until it
 * hatches. The nested item builds egg stacks carrying a breed.
 */
package com.github.ixbenor.dragonmounts.dragon.egg;

import com.github.ixbenor.dragonmounts.*;
import com.github.ixbenor.dragonmounts.dragon.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

/** A dragon egg of a breed; using it starts hatching. */
public final class HatchableEggBlock extends Block implements EntityBlock {
    public static final BooleanProperty HATCHING = BooleanProperty.create("hatching");

    public HatchableEggBlock() {
        super(Properties.of().setId(DMLRegistry.key(Registries.BLOCK, "dragon_egg")));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HATCHING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new HatchableEggBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker, so transitions and hatching advance only on the server; the
        // lambda casts its block entity to HatchableEggBlockEntity.
        return level.isClientSide() ? null : (tickLevel, pos, tickState, egg) -> ((HatchableEggBlockEntity) egg).tick();
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // A stack without the breed component gives null and leaves the egg breedless.
        if (level.getBlockEntity(pos) instanceof HatchableEggBlockEntity egg) egg.setBreed(stack.get(DMLRegistry.DRAGON_BREED_COMPONENT.get()));
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Passes when already hatching or when no egg entity is present, so a second use never
        // replaces the first hatcher.
        if (state.getValue(HATCHING) || !(level.getBlockEntity(pos) instanceof HatchableEggBlockEntity egg)) return InteractionResult.PASS;
        // The hatcher becomes the hatchling's owner.
        egg.hatcher = player.getUUID();
        // Flag 3 notifies neighbours and sends the new state to clients.
        level.setBlock(pos, state.setValue(HATCHING, true), 3);
        return InteractionResult.SUCCESS;
    }

    public static final class Item extends BlockItem {
        public Item(Block block, Properties properties) {
            super(block, properties);
        }

        /**
         * The stack carries the breed component that setPlacedBy copies into the egg on placement.
         */
        public static ItemStack create(Holder<DragonBreed> breed) {
            var stack = new ItemStack(DMLRegistry.EGG_BLOCK_ITEM.get());
            stack.set(DMLRegistry.DRAGON_BREED_COMPONENT.get(), breed);
            return stack;
        }
    }
}
