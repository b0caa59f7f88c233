// Stand-in for net.minecraftforge.client.event.ClientPlayerNetworkEvent (Minecraft Forge): the client's connection to a server ending (Forge bus).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
