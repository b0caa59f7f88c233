// Stand-in for team.lodestar.lodestone.network.screenshake.PositionedScreenshakePacket (Lodestone): a screen shake message from a point, with its falloff and maximum distance.
package team.lodestar.lodestone.network.screenshake;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import team.lodestar.lodestone.systems.screenshake.PositionedScreenshakeInstance;

public class PositionedScreenshakePacket extends ScreenshakePacket {

    public PositionedScreenshakePacket(int duration, Vec3 position, float falloffDistance, float maxDistance) {
        super(new PositionedScreenshakeInstance(duration, position, falloffDistance, maxDistance));
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        PositionedScreenshakeInstance positioned = (PositionedScreenshakeInstance) shake;
        buf.writeInt(shake.duration);
        buf.writeDouble(positioned.position.f_82479_);
        buf.writeDouble(positioned.position.f_82480_);
        buf.writeDouble(positioned.position.f_82481_);
        buf.writeFloat(positioned.falloffDistance);
        buf.writeFloat(positioned.maxDistance);
        writeCurve(buf);
    }

    public static PositionedScreenshakePacket decode(FriendlyByteBuf buf) {
        PositionedScreenshakePacket packet = new PositionedScreenshakePacket(buf.readInt(),
                new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()), buf.readFloat(), buf.readFloat());
        packet.readCurve(buf);
        return packet;
    }
}
