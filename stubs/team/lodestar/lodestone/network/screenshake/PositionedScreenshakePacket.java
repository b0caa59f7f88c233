// Stand-in for team.lodestar.lodestone.network.screenshake.PositionedScreenshakePacket (Lodestone): a screen shake message from a point, with its falloff and maximum distance.
package team.lodestar.lodestone.network.screenshake;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import team.lodestar.lodestone.handlers.ScreenshakeHandler;
import team.lodestar.lodestone.systems.screenshake.PositionedScreenshakeInstance;

public class PositionedScreenshakePacket extends ScreenshakePacket {
    public final Vec3 position;
    public final float falloffDistance;
    public final float maxDistance;

    public PositionedScreenshakePacket(int duration, Vec3 position, float falloffDistance, float maxDistance) {
        super(duration);
        this.position = position;
        this.falloffDistance = falloffDistance;
        this.maxDistance = maxDistance;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(duration);
        buf.writeDouble(position.f_82479_);
        buf.writeDouble(position.f_82480_);
        buf.writeDouble(position.f_82481_);
        buf.writeFloat(falloffDistance);
        buf.writeFloat(maxDistance);
        writeCurve(buf);
    }

    public static PositionedScreenshakePacket decode(FriendlyByteBuf buf) {
        PositionedScreenshakePacket packet = new PositionedScreenshakePacket(buf.readInt(),
                new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()), buf.readFloat(), buf.readFloat());
        packet.readCurve(buf);
        return packet;
    }

    @Override
    public void execute(Supplier<NetworkEvent.Context> context) {
        ScreenshakeHandler.addScreenshake(applyCurve(new PositionedScreenshakeInstance(duration, position, falloffDistance, maxDistance)));
    }
}
