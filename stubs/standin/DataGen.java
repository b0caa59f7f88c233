// Stand-in host glue: a data generation run as Forge's "data" run does it: the mods loaded (Host.boot), GatherDataEvent (server data) on the mod bus, then every provider added writes its files under the output folder.
package standin;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.ModLoader;

public final class DataGen {
    private DataGen() {
    }

    // args[0]: the output folder (default src/generated/resources).
    public static void main(String[] args) throws IOException {
        run(Path.of(args.length > 0 ? args[0] : "src/generated/resources"));
    }

    public static void run(Path outputFolder) throws IOException {
        Host.boot();
        DataGenerator generator = new DataGenerator(outputFolder);
        ModLoader.postModBus(new GatherDataEvent(generator, new ExistingFileHelper(),
                CompletableFuture.completedFuture(new HolderLookup.Provider() {
                }), true));
        generator.run();
    }
}
