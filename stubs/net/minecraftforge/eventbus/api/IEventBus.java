// Stand-in for net.minecraftforge.eventbus.api.IEventBus (Minecraft Forge): register subscribers, add listeners, post.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    boolean post(Event event);
}
