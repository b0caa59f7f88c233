// Stand-in for net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (Minecraft Forge): the loading mod's event bus and config registration.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final String modId;

    private FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public static void begin(String modId) {
        current = new FMLJavaModLoadingContext(modId);
    }

    /**
     * Returns one bus shared by all mods; Forge returns the loading mod's own bus.
     */
    public IEventBus getModEventBus() {
        return ModLoader.modBus();
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ModLoader.configs().add(new ModConfig(type, spec, modId, fileName));
    }
}
