// Stand-in for team.lodestar.lodestone.handlers.ScreenshakeHandler (Lodestone): the client's running screen shakes; each client tick moves them on and drops the finished ones.
package team.lodestar.lodestone.handlers;

import java.util.ArrayList;

import team.lodestar.lodestone.systems.screenshake.ScreenshakeInstance;

public class ScreenshakeHandler {
    public static final ArrayList<ScreenshakeInstance> INSTANCES = new ArrayList<>();

    public static void addScreenshake(ScreenshakeInstance instance) {
        INSTANCES.add(instance);
    }

    public static void clientTick() {
        for (ScreenshakeInstance instance : INSTANCES) {
            instance.progress++;
        }
        INSTANCES.removeIf(instance -> instance.progress >= instance.duration);
    }
}
