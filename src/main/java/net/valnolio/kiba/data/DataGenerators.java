/*
 * Listens on the mod bus for Forge's gather-data event and adds two providers, a curios data
 * provider and an item-tag generator. Each one runs only when server data is requested.
 */
package net.valnolio.kiba.data;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "valnolio", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        generator.addProvider(event.includeServer(), new ModCuriosDataProvider(generator.getPackOutput(), event.getExistingFileHelper(), event.getLookupProvider()));
        // The block-tag lookup is an already completed future that finds no tag, so these item
        // tags cannot copy entries from any block tag.
        generator.addProvider(event.includeServer(), new ModItemTagGenerator(generator.getPackOutput(), event.getLookupProvider(),
                CompletableFuture.<TagsProvider.TagLookup<Block>>completedFuture(tag -> Optional.empty()), event.getExistingFileHelper()));
    }
}
