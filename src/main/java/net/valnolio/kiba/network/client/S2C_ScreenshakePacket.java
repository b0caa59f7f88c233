/*
 * Asks the client to shake the screen for a given duration, with the intensity moving from
 * intensityStart to intensityEnd. The handler defers to a client-only ClientHandler, which builds
 * a Lodestone ScreenshakeInstance and passes it to ScreenshakeHandler.
 */
package net.valnolio.kiba.network.client;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import team.lodestar.lodestone.handlers.ScreenshakeHandler;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.screenshake.ScreenshakeInstance;

public class S2C_ScreenshakePacket {
    private final int duration;
    private final float intensityStart;
    private final float intensityEnd;

    public S2C_ScreenshakePacket(int duration, float intensityStart, float intensityEnd) {
        this.duration = duration;
        this.intensityStart = intensityStart;
        this.intensityEnd = intensityEnd;
    }

    public S2C_ScreenshakePacket(FriendlyByteBuf buf) {
        this.duration = buf.m_130242_();
        this.intensityStart = buf.readFloat();
        this.intensityEnd = buf.readFloat();
    }

    /**
     * Field order must match the buffer constructor: duration first, then the two floats.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(duration);
        buf.writeFloat(intensityStart);
        buf.writeFloat(intensityEnd);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // The nested supplier keeps ClientHandler, and with it the Lodestone client classes,
            // from being touched unless the game runs on the client.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                ClientHandler.handlePacket(this);
            });
        });
        return true;
    }

    /**
     * Marked client-only and referenced only from the DistExecutor lambda above.
     */
    @OnlyIn(Dist.CLIENT)
    private static class ClientHandler {
        public static void handlePacket(S2C_ScreenshakePacket packet) {
            // The two easings shape the curve between the start and end intensity; the server's
            // values are used as given.
            ScreenshakeInstance instance = new ScreenshakeInstance(packet.duration)
                .setIntensity(packet.intensityStart, packet.intensityEnd)
                .setEasing(Easing.EXPO_OUT, Easing.SINE_IN);

            ScreenshakeHandler.addScreenshake(instance);
        }
    }
}
