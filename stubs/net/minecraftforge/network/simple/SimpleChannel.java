// Stand-in for net.minecraftforge.network.simple.SimpleChannel (Minecraft Forge): a channel's messages (id, direction, encoder, decoder, handler); sending encodes into a FriendlyByteBuf, decodes on the other side and runs the handler there (the client is standin.Client).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Client;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new TreeMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /**
     * Runs in the caller's thread, so the message is encoded, decoded and handled as from
     * Client.serverPlayer() before this returns; Forge sends a packet and handles it later on the
     * server.
     */
    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Client.serverPlayer());
    }

    /**
     * Only players that Client.playsAs accepts receive anything. For them the handler runs at once
     * with a null sender, as Forge gives on the client side.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) {
            if (Client.playsAs(player)) {
                deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
            }
        }
    }

    public ResourceLocation name() {
        return name;
    }

    public List<Class<?>> messages() {
        List<Class<?>> types = new ArrayList<>();
        byId.values().forEach(message -> types.add(message.type));
        return types;
    }

    private void deliver(Object message, NetworkDirection direction, ServerPlayer sender) {
        Message<?> sent = byType.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        }
        if (sent.direction != direction) {
            throw new IllegalStateException("Message " + message.getClass().getName() + " is registered " + sent.direction + ", sent " + direction + " on channel " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(sent.id);
        sent.encode(message, buf);
        Message<?> received = byId.get(buf.m_130242_());
        Object decoded = received.decoder.apply(buf);
        if (direction == NetworkDirection.PLAY_TO_CLIENT) {
            Client.receive(decoded);
        }
        received.handle(decoded, new NetworkEvent.Context(sender));
    }

    private record Message<M>(Class<M> type, int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        void encode(Object message, FriendlyByteBuf buf) {
            encoder.accept(type.cast(message), buf);
        }

        void handle(Object message, NetworkEvent.Context context) {
            handler.accept(type.cast(message), () -> context);
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        // The handler's work goes to the receiving side's main thread (here: at once); the message counts as handled.
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = (message, context) -> {
                context.get().enqueueWork(() -> handler.accept(message, context));
                context.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            if (decoder == null || encoder == null || handler == null) {
                throw new IllegalStateException("Message " + type.getName() + " on channel " + channel.name + " lacks its decoder, encoder or handler");
            }
            if (channel.byId.containsKey(id) || channel.byType.containsKey(type)) {
                throw new IllegalStateException("Message " + type.getName() + " (id " + id + ") is registered twice on channel " + channel.name);
            }
            Message<M> message = new Message<>(type, id, direction, encoder, decoder, handler);
            channel.byId.put(id, message);
            channel.byType.put(type, message);
        }
    }
}
