/*
 * Copies the server's skill, bloodType and hasKilledHuman values into the local player's
 * capabilities on the client. skill and hasKilledHuman go into PlayerVariables, and bloodType goes
 * into the separate BloodType capability. Each is updated only when its capability is present on
 * the local player.
 */
package net.valnolio.kiba.network.client;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.capabilities.BloodType;
import net.valnolio.kiba.capabilities.PlayerVariables;

public class SyncVariablesPacket {
    private final String skill;
    private final String bloodType;
    private final boolean hasKilledHuman;

    public SyncVariablesPacket(String skill, String bloodType, boolean hasKilledHuman) {
        this.skill = skill;
        this.bloodType = bloodType;
        this.hasKilledHuman = hasKilledHuman;
    }
    public SyncVariablesPacket(FriendlyByteBuf buf) {
        this.skill = buf.m_130277_();
        this.bloodType = buf.m_130277_();
        this.hasKilledHuman = buf.readBoolean();
    }
    /**
     * Wire order is skill, bloodType, hasKilledHuman and matches the buffer constructor;
     * reordering only one side would read the two strings into the wrong fields.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(this.skill);
        buf.m_130070_(this.bloodType);
        buf.writeBoolean(this.hasKilledHuman);
    }
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Runs on the client main thread through enqueueWork and only on the client
            // distribution, which keeps ClientHandler from loading on a server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHandler.handlePacket(this));
        });
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    private static class ClientHandler {
        public static void handlePacket(SyncVariablesPacket packet) {
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(capability -> {
                    capability.skill = packet.skill;
                    capability.hasKilledHuman = packet.hasKilledHuman;
                });
                // The two lookups are independent: a missing PlayerVariables capability does not
                // stop bloodType from being set, and the reverse holds too.
                Minecraft.m_91087_().f_91074_.getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).ifPresent(capability -> {
                    capability.bloodType = packet.bloodType;
                });
            }
        }
    }
}
