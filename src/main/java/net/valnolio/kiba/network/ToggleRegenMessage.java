/*
 * Carries no data: the packet's arrival asks the server to flip the sender's TOGGLE_REGEN flag.
 * The handler flips it only when the progress check on the demon_regeneration_advancement_6
 * advancement passes. It reports on, off or locked to the player, and on switching off it also
 * runs KeyDemonRegenerationOnKeyReleasedProcedure.
 */
package net.valnolio.kiba.network;

import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.procedures.KeyDemonRegenerationOnKeyReleasedProcedure;

public class ToggleRegenMessage {
    public ToggleRegenMessage() {
        // Empty constructor
    }

    public ToggleRegenMessage(FriendlyByteBuf buffer) {
        // Empty data
    }

    public static void buffer(ToggleRegenMessage message, FriendlyByteBuf buffer) {
        // Empty data
    }

    /**
     * The work is queued onto the main thread, and the packet is marked handled straight away,
     * before that work has run.
     */
    public static void handler(ToggleRegenMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A missing sender ends the work with no state change and no message.
            if (player == null) return;

            // Check mastery for this regeneration type
            boolean hasMastery = false;
            // When this check fails, hasMastery stays false and the player gets the locked
            // message.
            if (player.m_9236_() instanceof ServerLevel && player.m_20194_() != null) {
                PlayerAdvancements advancements = player.m_8960_();
                Advancement advancement = player.m_20194_().m_129889_()
                        .m_136041_(new ResourceLocation("valnolio", "demon_regeneration_advancement_6"));
                hasMastery = advancements.m_135996_(advancement).m_8193_();
            }

            if (hasMastery) {
                boolean currentState = player.getPersistentData().m_128471_("TOGGLE_REGEN");
                // Example: a stored false becomes true and the on message is shown. A stored true
                // becomes false, the off message is shown and the cleanup procedure runs.
                boolean newState = !currentState;
                player.getPersistentData().m_128379_("TOGGLE_REGEN", newState);

                if (newState) {
                    player.m_5661_(Component.m_237115_("valnolio.message.toggle_regen_on"), true);
                } else {
                    player.m_5661_(Component.m_237115_("valnolio.message.toggle_regen_off"), true);
                    // Cleanup
                    KeyDemonRegenerationOnKeyReleasedProcedure.execute(player);
                }
            } else {
                player.m_5661_(Component.m_237115_("valnolio.message.toggle_regen_locked"), true);
            }
        });
        context.setPacketHandled(true);
    }
}
