/*
 * A payload-free packet from server to client that starts the sense shader effect. The work is
 * queued to the main thread, and DistExecutor runs the activation only on the client dist. A
 * dedicated server therefore never touches the client shader class.
 */
package net.valnolio.kiba.network.client;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.client.shader.SenseShaderManager;

public class S2C_PlaySenseEffectPacket {

    public S2C_PlaySenseEffectPacket() {
    }

    public S2C_PlaySenseEffectPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SenseShaderManager.activate());
        });
        return true;
    }
}
