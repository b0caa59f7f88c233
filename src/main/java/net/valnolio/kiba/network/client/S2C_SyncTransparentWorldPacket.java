/*
 * Pushes the server's transparent-world state to the client. There it is stored in the local
 * player's transparentWorldActive flag, which EntityMixin and MinecraftMixin read, and it is also
 * passed to TransparentWorldShaderManager.setActive.
 */
package net.valnolio.kiba.network.client;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.client.shader.TransparentWorldShaderManager;

public class S2C_SyncTransparentWorldPacket {
    private final boolean isActive;

    public S2C_SyncTransparentWorldPacket(boolean isActive) {
        this.isActive = isActive;
    }

    public S2C_SyncTransparentWorldPacket(FriendlyByteBuf buf) {
        this.isActive = buf.readBoolean();
    }

    /**
     * The single boolean is the whole payload; the buffer constructor reads it back.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.isActive);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHandler.handlePacket(this));
        });
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    private static class ClientHandler {
        public static void handlePacket(S2C_SyncTransparentWorldPacket packet) {
            // Without a local player the packet is dropped, so neither the flag nor the shader
            // state changes.
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY)
                    .ifPresent(capability -> {
                        // Update both the capability and the shader manager
                        capability.transparentWorldActive = packet.isActive;
                        // The shader is switched only inside the capability callback, so if the
                        // capability is absent the shader state also stays as it was.
                        TransparentWorldShaderManager.setActive(packet.isActive);
                    });
            }
        }
    }
}
