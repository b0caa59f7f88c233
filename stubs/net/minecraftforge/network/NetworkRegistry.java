// Stand-in for net.minecraftforge.network.NetworkRegistry (Minecraft Forge): builds a named channel whose two sides accept its protocol version.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static class ChannelBuilder {
        private final ResourceLocation name;
        private Supplier<String> version;
        private Predicate<String> clientAccepted;
        private Predicate<String> serverAccepted;

        private ChannelBuilder(ResourceLocation name) {
            this.name = name;
        }

        public static ChannelBuilder named(ResourceLocation name) {
            return new ChannelBuilder(name);
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            this.version = version;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
            this.clientAccepted = accepted;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
            this.serverAccepted = accepted;
            return this;
        }

        // One game on both sides: each side must accept the other's (the same) version, or the client could not connect.
        public SimpleChannel simpleChannel() {
            String protocol = version.get();
            if (!clientAccepted.test(protocol) || !serverAccepted.test(protocol)) {
                throw new IllegalStateException("Channel " + name + " does not accept its own protocol version " + protocol);
            }
            return new SimpleChannel(name);
        }
    }
}
