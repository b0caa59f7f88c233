// Stand-in for team.lodestar.lodestone.systems.screenshake.PositionedScreenshakeInstance (Lodestone): a screen shake from a point, fading out between the falloff and the maximum distance.
package team.lodestar.lodestone.systems.screenshake;

import net.minecraft.world.phys.Vec3;

public class PositionedScreenshakeInstance extends ScreenshakeInstance {
    public final Vec3 position;
    public final float falloffDistance;
    public final float maxDistance;

    public PositionedScreenshakeInstance(int duration, Vec3 position, float falloffDistance, float maxDistance) {
        super(duration);
        this.position = position;
        this.falloffDistance = falloffDistance;
        this.maxDistance = maxDistance;
    }
}
