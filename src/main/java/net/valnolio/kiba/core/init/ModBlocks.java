/*
 * Holds the deferred block register for the valnolio namespace. register must be given the mod
 * event bus during setup so that entries added to BLOCKS get registered.
 */
package net.valnolio.kiba.core.init;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "valnolio");

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

}
