// Stand-in host glue: boots the mod as Forge would (mixins, mods, registries, client setup, server start) and does the host's part for a player: join, ticks, item use, swing, attack, interaction, commands.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoader;
import standin.mixin.MixinLauncher;

public final class Host {
    private static MinecraftServer server;

    private Host() {
    }

    // Mixins first, then FML (mods, registries, client setup), then the server with its data and ServerStartingEvent.
    public static synchronized void boot() {
        if (server != null) {
            return;
        }
        MixinLauncher.start();
        ModLoader.constructMods();
        ModLoader.loadRegistries();
        ModLoader.clientSetup();
        server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    public static MinecraftServer server() {
        if (server == null) {
            throw new IllegalStateException("Host.boot() has not run");
        }
        return server;
    }

    // An offline-mode player (UUID from the name) at the spawn point; capabilities attach on creation, then PlayerLoggedInEvent.
    public static ServerPlayer join(String name, int permissionLevel) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server(), server().overworld(), new GameProfile(uuid, name), permissionLevel);
        player.setPos(MinecraftServer.SPAWN_X, MinecraftServer.SPAWN_Y, MinecraftServer.SPAWN_Z);
        Client.connect(player); // the client logs in as this player (LocalPlayer mirror, ClientLevel) before PlayerLoggedInEvent
        server().m_6846_().placeNewPlayer(player);
        return player;
    }

    public static void tick() {
        server().tick();
        Client.tick(); // the client catches up with the server, then its ClientTickEvent START/END
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            tick();
        }
    }

    // Skipped while the item is on cooldown; otherwise the client side uses it first, then the server (its result replaces the held stack).
    public static InteractionResultHolder<ItemStack> use(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || player.m_36335_().isOnCooldown(stack.m_41720_())) {
            return null;
        }
        useOnClient(player, hand);
        InteractionResultHolder<ItemStack> result = stack.use(player.m_9236_(), player, hand);
        ItemStack after = result.getObject();
        if (after != stack || after.m_41619_()) {
            player.setItemInHand(hand, after.m_41619_() ? ItemStack.f_41583_ : after);
        }
        return result;
    }

    // The client side of an item use (LocalPlayer, ClientLevel), when the client plays as this player.
    private static void useOnClient(ServerPlayer player, InteractionHand hand) {
        Client.use(player, hand);
    }

    public static void swing(ServerPlayer player, InteractionHand hand) {
        swingOnClient(player, hand);
        player.m_21011_(hand, false);
    }

    // The client side of a swing (LocalPlayer), when the client plays as this player.
    private static void swingOnClient(ServerPlayer player, InteractionHand hand) {
        Client.swing(player, hand);
    }

    public static void attack(ServerPlayer player, Entity target) {
        player.attack(target);
    }

    public static void interact(ServerPlayer player, Entity target, InteractionHand hand) {
        // Only posts EntityInteract; in the game, Player.interactOn then lets the entity and held
        // item handle it unless the event is cancelled.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target));
    }

    // The line runs as the player's chat command (a leading '/' is optional); returns the command's result.
    public static int command(ServerPlayer player, String line) {
        CommandSourceStack source = new CommandSourceStack(player, player.m_20182_(), player.m_20155_(),
                (ServerLevel) player.m_9236_(), player.permissionLevel(), player.m_36316_().getName(), player.m_5446_(), server(), player);
        return server().m_129892_().m_230957_(source, line);
    }
}
