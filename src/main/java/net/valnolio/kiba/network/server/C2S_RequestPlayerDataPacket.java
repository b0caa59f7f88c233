/*
 * An empty client request for the player's data. On the server thread it builds an NBT tag with
 * the advancement helper and adds the blood type if the player has that capability. It sends the
 * tag back in a sync packet, which opens the ID card screen on that client.
 */
package net.valnolio.kiba.network.server;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.capabilities.BloodType;
import net.valnolio.kiba.network.PacketHandler;
import net.valnolio.kiba.network.client.S2C_SyncPlayerDataPacket;
import net.valnolio.kiba.util.AdvancementHelper;

public class C2S_RequestPlayerDataPacket {

    public C2S_RequestPlayerDataPacket() {
    }

    public C2S_RequestPlayerDataPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            CompoundTag data = AdvancementHelper.getPlayerDataAsNBT(player);
            player.getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).ifPresent(capability -> {
                // If the capability is absent, the tag goes out without a bloodType entry.
                data.m_128359_("bloodType", capability.bloodType);
            });
            PacketHandler.sendToPlayer(new S2C_SyncPlayerDataPacket(data), player);
        });
        return true;
    }
}
