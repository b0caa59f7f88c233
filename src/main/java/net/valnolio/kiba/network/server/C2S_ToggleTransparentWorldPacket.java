/*
 * Handles a client request that carries no data and flips the sender's transparent-world flag on
 * the server. The handler first checks the "kimetsunoyaiba:transparent_world" advancement and
 * sends a locked status message unless the player has completed it. Switching on records in
 * persistent data whether the player already had the tracked effect. Switching off reads and
 * deletes that record and removes the effect only if it was not there before and has little time
 * left. Either way the new state is synced afterwards.
 */
package net.valnolio.kiba.network.server;

import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.capabilities.ValnolioModVariables;

public class C2S_ToggleTransparentWorldPacket {

    public C2S_ToggleTransparentWorldPacket() {
    }

    /**
     * The packet has no fields, so decoding reads nothing and encoding writes nothing.
     */
    public C2S_ToggleTransparentWorldPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued so that capability, advancement and world access happen on the main
        // server thread, not on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender means the packet did not come from a player connection, so nothing is
            // toggled.
            if (player == null || player.m_20194_() == null) return;


            Advancement adv = player.m_20194_().m_129889_().m_136041_(new ResourceLocation("kimetsunoyaiba", "transparent_world"));

            if (adv == null || !player.m_8960_().m_135996_(adv).m_8193_()) {
                player.m_5661_(Component.m_237115_("valnolio.message.transparent_world.locked"), true);
                return;
            }

            player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(variables -> {
                // The flag is flipped before the branch, so the branch acts on the new state.
                variables.transparentWorldActive = !variables.transparentWorldActive;

                if (variables.transparentWorldActive) {
                    player.m_5661_(Component.m_237115_("valnolio.message.transparent_world.on"), true);
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.7F, 2.0F);
                    // The flag is recorded at switch-on so that switch-off can tell whether the
                    // effect was already present before the toggle.
                    player.getPersistentData().m_128379_("valnolio:tw_had_nv_before", player.m_21023_(MobEffects.f_19611_));
                } else {
                    player.m_5661_(Component.m_237115_("valnolio.message.transparent_world.off"), true);
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 0.7F, 2.0F);

                    boolean had_nv_before = player.getPersistentData().m_128471_("valnolio:tw_had_nv_before");
                    // The record is deleted as soon as it is read, so a later toggle cannot reuse
                    // an old value.
                    player.getPersistentData().m_128473_("valnolio:tw_had_nv_before");

                    if (!had_nv_before) {
                        MobEffectInstance currentEffect = player.m_21124_(MobEffects.f_19611_);
                        // Only a nearly expired instance is removed. An instance with 200 ticks
                        // left is cleared, but one with 3000 ticks left is kept.
                        if (currentEffect != null && currentEffect.m_19557_() <= 220) {
                            player.m_21195_(MobEffects.f_19611_);
                        }
                    }
                }

                // Sync runs after both branches so the client sees every change.
                ValnolioModVariables.syncTransparentWorld(player);
            });
        });
        return true;
    }
}
