// Stand-in for net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables (Kimetsu no Yaiba): the player-variables capability with the fields our code reads and writes, attached to players, copied on clone, synced to the client mirror.
package net.mcreator.kimetsunoyaiba.network;

import java.util.function.Supplier;

import net.mcreator.kimetsunoyaiba.KimetsunoyaibaMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class KimetsunoyaibaModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
    });

    @Mod.EventBusSubscriber(modid = "kimetsunoyaiba")
    public static class EventBusVariableHandlers {
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            if (event.getObject() instanceof Player) {
                event.addCapability(new ResourceLocation("kimetsunoyaiba", "player_variables"), new PlayerVariablesProvider());
            }
        }

        @SubscribeEvent
        public static void clonePlayer(PlayerEvent.Clone event) {
            event.getOriginal().revive();
            PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
            event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(clone -> copy(original, clone));
        }
    }

    /**
     * Keeps the variables in memory only; in the mod the provider also writes them to NBT and
     * reads them back, so they outlast a save of the world.
     */
    public static class PlayerVariablesProvider implements ICapabilityProvider {
        private final PlayerVariables playerVariables = new PlayerVariables();
        private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return PLAYER_VARIABLES_CAPABILITY.orEmpty(cap, instance);
        }
    }

    public static class PlayerVariables {
        public double PlayerLevel = 0;
        public double KILL_POINT_1 = 0;
        public double KILL_POINT_2 = 0;
        public boolean kill_hashira = false;
        public boolean playerBack = false;

        public void syncPlayerVariables(Entity entity) {
            if (entity instanceof ServerPlayer player) {
                KimetsunoyaibaMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new PlayerVariablesSyncMessage(this));
            }
        }
    }

    public static class PlayerVariablesSyncMessage {
        private final PlayerVariables data = new PlayerVariables();

        public PlayerVariablesSyncMessage(PlayerVariables data) {
            copy(data, this.data);
        }

        public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
            data.PlayerLevel = buffer.readDouble();
            data.KILL_POINT_1 = buffer.readDouble();
            data.KILL_POINT_2 = buffer.readDouble();
            data.kill_hashira = buffer.readBoolean();
            data.playerBack = buffer.readBoolean();
        }

        public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
            buffer.writeDouble(message.data.PlayerLevel);
            buffer.writeDouble(message.data.KILL_POINT_1);
            buffer.writeDouble(message.data.KILL_POINT_2);
            buffer.writeBoolean(message.data.kill_hashira);
            buffer.writeBoolean(message.data.playerBack);
        }

        /**
         * Copies at once on the calling thread and leaves the packet unmarked, where the mod
         * queues the copy with enqueueWork and calls setPacketHandled(true).
         */
        public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                player.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> copy(message.data, variables));
            }
        }
    }

    private static void copy(PlayerVariables from, PlayerVariables to) {
        to.PlayerLevel = from.PlayerLevel;
        to.KILL_POINT_1 = from.KILL_POINT_1;
        to.KILL_POINT_2 = from.KILL_POINT_2;
        to.kill_hashira = from.kill_hashira;
        to.playerBack = from.playerBack;
    }
}
