// Stand-in for team.lodestar.lodestone.network.screenshake.ScreenshakePacket (Lodestone): a server-to-client message that starts a screen shake (duration, intensity curve, easings).
package team.lodestar.lodestone.network.screenshake;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import team.lodestar.lodestone.handlers.ScreenshakeHandler;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.screenshake.ScreenshakeInstance;

public class ScreenshakePacket {
    public final int duration;
    public float intensity1;
    public float intensity2;
    public float intensity3;
    public Easing intensityCurveStartEasing = Easing.LINEAR;
    public Easing intensityCurveEndEasing = Easing.LINEAR;

    public ScreenshakePacket(int duration) {
        this.duration = duration;
    }

    public ScreenshakePacket setIntensity(float intensity1, float intensity2) {
        return setIntensity(intensity1, intensity2, intensity2);
    }

    public ScreenshakePacket setIntensity(float intensity1, float intensity2, float intensity3) {
        this.intensity1 = intensity1;
        this.intensity2 = intensity2;
        this.intensity3 = intensity3;
        return this;
    }

    public ScreenshakePacket setEasing(Easing easing) {
        this.intensityCurveStartEasing = easing;
        this.intensityCurveEndEasing = easing;
        return this;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(duration);
        writeCurve(buf);
    }

    public static ScreenshakePacket decode(FriendlyByteBuf buf) {
        ScreenshakePacket packet = new ScreenshakePacket(buf.readInt());
        packet.readCurve(buf);
        return packet;
    }

    public void execute(Supplier<NetworkEvent.Context> context) {
        ScreenshakeHandler.addScreenshake(applyCurve(new ScreenshakeInstance(duration)));
    }

    protected void writeCurve(FriendlyByteBuf buf) {
        buf.writeFloat(intensity1);
        buf.writeFloat(intensity2);
        buf.writeFloat(intensity3);
        buf.m_130070_(intensityCurveStartEasing.name);
        buf.m_130070_(intensityCurveEndEasing.name);
    }

    protected void readCurve(FriendlyByteBuf buf) {
        setIntensity(buf.readFloat(), buf.readFloat(), buf.readFloat());
        intensityCurveStartEasing = Easing.valueOf(buf.m_130277_());
        intensityCurveEndEasing = Easing.valueOf(buf.m_130277_());
    }

    protected ScreenshakeInstance applyCurve(ScreenshakeInstance instance) {
        return instance.setIntensity(intensity1, intensity2, intensity3).setEasing(intensityCurveStartEasing, intensityCurveEndEasing);
    }
}
