/*
 * Carries a compound tag of player data from server to client, written and read as one NBT entry.
 * On receipt the work is queued to the main thread. Only on the client dist, a new player ID card
 * screen built from the tag is handed to the Minecraft client.
 */
package net.valnolio.kiba.network.client;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.gui.screen.PlayerIDCardScreen;

public class S2C_SyncPlayerDataPacket {
    private final CompoundTag data;

    public S2C_SyncPlayerDataPacket(CompoundTag data) {
        this.data = data;
    }

    public S2C_SyncPlayerDataPacket(FriendlyByteBuf buf) {
        this.data = buf.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(this.data);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Minecraft.m_91087_().m_91152_(new PlayerIDCardScreen(data)));
        });
        return true;
    }
}
