/*
 * Builds the single channel valnolio:messages and registers every message type the mod exchanges.
 * Each type is paired with its decoding constructor, its encoder and a handler run on the main
 * thread. register() must run before any send. Each registration takes the next id from a shared
 * counter, so the order of the calls fixes the id each message uses on the wire. sendToServer and
 * sendToPlayer are thin wrappers that route a message to the server or to one chosen player over
 * the same channel.
 */
package net.valnolio.kiba.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.valnolio.kiba.network.client.S2C_MobSkillInfoPacket;
import net.valnolio.kiba.network.client.S2C_PlaySenseEffectPacket;
import net.valnolio.kiba.network.client.S2C_ScreenshakePacket;
import net.valnolio.kiba.network.client.S2C_SpawnMarechiScentPacket;
import net.valnolio.kiba.network.client.S2C_SyncPlayerDataPacket;
import net.valnolio.kiba.network.client.S2C_SyncTransparentWorldPacket;
import net.valnolio.kiba.network.client.SyncVariablesPacket;
import net.valnolio.kiba.network.server.C2S_ActivateSensePacket;
import net.valnolio.kiba.network.server.C2S_DashPacket;
import net.valnolio.kiba.network.server.C2S_RequestPlayerDataPacket;
import net.valnolio.kiba.network.server.C2S_ToggleTransparentWorldPacket;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1.0";
    /**
     * Both version predicates accept any string, so a differing PROTOCOL_VERSION on client and
     * server does not make this channel reject the peer.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("valnolio", "messages"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(s -> true)
            .serverAcceptedVersions(s -> true)
            .simpleChannel();

    /**
     * Counter shared by all registrations; it is static and nothing here resets it, so it only
     * grows.
     */
    private static int packetId = 0;

    /**
     * Returns the current value and then increments it, so the first call yields 0 and the
     * thirteen registrations below receive ids 0 through 12 in the order written.
     */
    public static int id() {
        return packetId++;
    }

    /**
     * Client and server must run this with the same messages in the same order, because a message
     * is decoded by its id; inserting a registration in the middle shifts the id of every later
     * message. Each call takes further ids from the counter.
     */
    public static void register() {
        // The first six registrations are PLAY_TO_SERVER and go out through sendToServer; the last
        // seven are PLAY_TO_CLIENT and go out through sendToPlayer.
        INSTANCE.messageBuilder(C2S_RequestPlayerDataPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2S_RequestPlayerDataPacket::new)
                .encoder(C2S_RequestPlayerDataPacket::toBytes)
                .consumerMainThread(C2S_RequestPlayerDataPacket::handle)
                .add();

        // ToggleRegenMessage and KeyDemonRegenerationMessage name their encoder and consumer
        // buffer and handler rather than toBytes and handle.
        INSTANCE.messageBuilder(ToggleRegenMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ToggleRegenMessage::new)
                .encoder(ToggleRegenMessage::buffer)
                .consumerMainThread(ToggleRegenMessage::handler)
                .add();

        INSTANCE.messageBuilder(KeyDemonRegenerationMessage.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(KeyDemonRegenerationMessage::new)
                .encoder(KeyDemonRegenerationMessage::buffer)
                .consumerMainThread(KeyDemonRegenerationMessage::handler)
                .add();

        INSTANCE.messageBuilder(C2S_ToggleTransparentWorldPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
            .decoder(C2S_ToggleTransparentWorldPacket::new)
            .encoder(C2S_ToggleTransparentWorldPacket::toBytes)
            .consumerMainThread(C2S_ToggleTransparentWorldPacket::handle)
            .add();

        INSTANCE.messageBuilder(C2S_ActivateSensePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
            .decoder(C2S_ActivateSensePacket::new)
            .encoder(C2S_ActivateSensePacket::toBytes)
            .consumerMainThread(C2S_ActivateSensePacket::handle)
            .add();

        INSTANCE.messageBuilder(C2S_DashPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2S_DashPacket::new)
                .encoder(C2S_DashPacket::toBytes)
                .consumerMainThread(C2S_DashPacket::handle)
                .add();

        INSTANCE.messageBuilder(SyncVariablesPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
            .decoder(SyncVariablesPacket::new)
            .encoder(SyncVariablesPacket::toBytes)
            .consumerMainThread(SyncVariablesPacket::handle)
            .add();

        INSTANCE.messageBuilder(S2C_SyncPlayerDataPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
            .decoder(S2C_SyncPlayerDataPacket::new)
            .encoder(S2C_SyncPlayerDataPacket::toBytes)
            .consumerMainThread(S2C_SyncPlayerDataPacket::handle)
            .add();

        INSTANCE.messageBuilder(S2C_SpawnMarechiScentPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2C_SpawnMarechiScentPacket::new)
                .encoder(S2C_SpawnMarechiScentPacket::toBytes)
                .consumerMainThread(S2C_SpawnMarechiScentPacket::handle)
                .add();

        INSTANCE.messageBuilder(S2C_ScreenshakePacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2C_ScreenshakePacket::new)
                .encoder(S2C_ScreenshakePacket::toBytes)
                .consumerMainThread(S2C_ScreenshakePacket::handle)
                .add();

        INSTANCE.messageBuilder(S2C_SyncTransparentWorldPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2C_SyncTransparentWorldPacket::new)
                .encoder(S2C_SyncTransparentWorldPacket::toBytes)
                .consumerMainThread(S2C_SyncTransparentWorldPacket::handle)
                .add();

        INSTANCE.messageBuilder(S2C_PlaySenseEffectPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2C_PlaySenseEffectPacket::new)
                .encoder(S2C_PlaySenseEffectPacket::toBytes)
                .consumerMainThread(S2C_PlaySenseEffectPacket::handle)
                .add();

        INSTANCE.messageBuilder(S2C_MobSkillInfoPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2C_MobSkillInfoPacket::new)
                .encoder(S2C_MobSkillInfoPacket::toBytes)
                .consumerMainThread(S2C_MobSkillInfoPacket::handle)
                .add();
    }

    /**
     * Meant for client code: it sends over the channel's connection to the server.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * The supplier is built around the given player, so only that player's connection receives the
     * message.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
