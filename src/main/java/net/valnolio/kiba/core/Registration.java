/*
 * Attaches each of the mod's deferred registers (creative tabs, items, blocks, mob effects,
 * entities) to the given mod event bus in one call.
 */
package net.valnolio.kiba.core;

import net.minecraftforge.eventbus.api.IEventBus;
import net.valnolio.kiba.core.init.ModBlocks;
import net.valnolio.kiba.core.init.ModCreativeModeTabs;
import net.valnolio.kiba.core.init.ModEntities;
import net.valnolio.kiba.core.init.ModItems;
import net.valnolio.kiba.core.init.ModMobEffects;

public class Registration {

    /**
     * Must run before the registry events fire, because a register that is not attached never
     * creates its entries.
     */
    public static void register(IEventBus modEventBus) {

        ModCreativeModeTabs.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModMobEffects.register(modEventBus);
        ModEntities.register(modEventBus);

    }

}
