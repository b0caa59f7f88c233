// Stand-in for team.lodestar.lodestone.network.screenshake.ScreenshakePacket (Lodestone): a server-to-client message that starts the screen shake it describes (duration, intensity curve, easings).
package team.lodestar.lodestone.network.screenshake;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import team.lodestar.lodestone.handlers.ScreenshakeHandler;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.screenshake.ScreenshakeInstance;

public class ScreenshakePacket {
    protected final ScreenshakeInstance shake;

    public ScreenshakePacket(int duration) {
        this(new ScreenshakeInstance(duration));
    }

    protected ScreenshakePacket(ScreenshakeInstance shake) {
        this.shake = shake;
    }

    public ScreenshakePacket setIntensity(float intensity1, float intensity2) {
        shake.setIntensity(intensity1, intensity2);
        return this;
    }

    public ScreenshakePacket setIntensity(float intensity1, float intensity2, float intensity3) {
        shake.setIntensity(intensity1, intensity2, intensity3);
        return this;
    }

    public ScreenshakePacket setEasing(Easing easing) {
        shake.setEasing(easing, easing);
        return this;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(shake.duration);
        writeCurve(buf);
    }

    public static ScreenshakePacket decode(FriendlyByteBuf buf) {
        ScreenshakePacket packet = new ScreenshakePacket(buf.readInt());
        packet.readCurve(buf);
        return packet;
    }

    public void execute(Supplier<NetworkEvent.Context> context) {
        ScreenshakeHandler.addScreenshake(shake);
    }

    protected void writeCurve(FriendlyByteBuf buf) {
        buf.writeFloat(shake.intensity1);
        buf.writeFloat(shake.intensity2);
        buf.writeFloat(shake.intensity3);
        buf.m_130070_(shake.intensityCurveStartEasing.name);
        buf.m_130070_(shake.intensityCurveEndEasing.name);
    }

    protected void readCurve(FriendlyByteBuf buf) {
        shake.setIntensity(buf.readFloat(), buf.readFloat(), buf.readFloat());
        shake.setEasing(Easing.valueOf(buf.m_130277_()), Easing.valueOf(buf.m_130277_()));
    }
}
