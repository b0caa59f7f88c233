// Stand-in for team.lodestar.lodestone.events.ClientRuntimeEvents (Lodestone): Lodestone's client tick (screen shakes).
package team.lodestar.lodestone.events;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import team.lodestar.lodestone.handlers.ScreenshakeHandler;

/**
 * Only ages shakes here; Lodestone's handler also shakes the camera.
 */
@Mod.EventBusSubscriber(modid = "lodestone", value = Dist.CLIENT)
public class ClientRuntimeEvents {
    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            ScreenshakeHandler.clientTick();
        }
    }
}
