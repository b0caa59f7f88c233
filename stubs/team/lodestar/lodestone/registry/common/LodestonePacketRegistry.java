// Stand-in for team.lodestar.lodestone.registry.common.LodestonePacketRegistry (Lodestone): Lodestone's channel with its screen shake messages.
package team.lodestar.lodestone.registry.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import team.lodestar.lodestone.network.screenshake.PositionedScreenshakePacket;
import team.lodestar.lodestone.network.screenshake.ScreenshakePacket;

public class LodestonePacketRegistry {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel LODESTONE_CHANNEL = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("lodestone", "main"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .simpleChannel();

    static {
        // Only the two screen shake messages are registered here; Lodestone's channel also carries
        // other kinds of message.
        LODESTONE_CHANNEL.messageBuilder(ScreenshakePacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ScreenshakePacket::decode)
                .encoder(ScreenshakePacket::encode)
                .consumerMainThread(ScreenshakePacket::execute)
                .add();
        LODESTONE_CHANNEL.messageBuilder(PositionedScreenshakePacket.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PositionedScreenshakePacket::decode)
                .encoder(PositionedScreenshakePacket::encode)
                .consumerMainThread(PositionedScreenshakePacket::execute)
                .add();
    }
}
