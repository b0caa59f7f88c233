/*
 * An empty client request to use sense. On the server thread, nothing happens if the sender is
 * missing or already has the sense cooldown effect. Otherwise the sender gets the cooldown, and a
 * packet tells that player's client to play the sense effect.
 */
package net.valnolio.kiba.network.server;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.network.PacketHandler;
import net.valnolio.kiba.network.client.S2C_PlaySenseEffectPacket;

public class C2S_ActivateSensePacket {

    public C2S_ActivateSensePacket() {
    }

    public C2S_ActivateSensePacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();

            // Check if player has sense cooldown effect
            if (player == null || player.m_21023_(ModMobEffects.SENSE_COOLDOWN.get())) {
                return;
            }

            // The cooldown lasts 400 ticks (20 s at 20 ticks per second) with amplifier 0, is not
            // ambient, shows no particles and shows its icon. It is applied before the reply, so
            // repeated requests in that window fail the check above.
            player.m_7292_(new MobEffectInstance(ModMobEffects.SENSE_COOLDOWN.get(), 400, 0, false, false, true));
            PacketHandler.sendToPlayer(new S2C_PlaySenseEffectPacket(), player);
        });
        return true;
    }
}
