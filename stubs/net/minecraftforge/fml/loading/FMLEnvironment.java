// Stand-in for net.minecraftforge.fml.loading.FMLEnvironment (Minecraft Forge): the physical side; one JVM with client and integrated server.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
