/*
 * Carries a key event from client to server as two ints, type then pressedms, in the same order in
 * buffer and in the buffer constructor. handler queues work onto the server's main thread. That
 * work sends type 0 to the key-pressed procedure and type 1 to the key-released procedure for the
 * sending player.
 */
package net.valnolio.kiba.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.procedures.KeyDemonRegenerationOnKeyPressedProcedure;
import net.valnolio.kiba.procedures.KeyDemonRegenerationOnKeyReleasedProcedure;

public class KeyDemonRegenerationMessage {
    private final int type, pressedms;

    public KeyDemonRegenerationMessage(int type, int pressedms) {
        this.type = type;
        this.pressedms = pressedms;
    }

    public KeyDemonRegenerationMessage(FriendlyByteBuf buffer) {
        this.type = buffer.readInt();
        this.pressedms = buffer.readInt();
    }

    public static void buffer(KeyDemonRegenerationMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.type);
        buffer.writeInt(message.pressedms);
    }

    public static void handler(KeyDemonRegenerationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With no sending player nothing runs.
            if (player == null) return;

            // Each check is separate, and any type other than 0 or 1 triggers neither procedure.
            if (message.type == 0) {
                KeyDemonRegenerationOnKeyPressedProcedure.execute(player);
            }
            if (message.type == 1) {
                KeyDemonRegenerationOnKeyReleasedProcedure.execute(player);
            }
        });
        // The packet is marked handled at once, before the queued work runs.
        context.setPacketHandled(true);
    }
}
