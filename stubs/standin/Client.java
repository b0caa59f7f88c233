// Stand-in host glue, client half: the one client of this JVM (as in singleplayer) plays as the last joined player: a LocalPlayer mirror (the server player's id, its own capabilities and state) in a ClientLevel that tracks the server's level; key presses, the client side of item use and swing, the vanilla state the game's own packets carry, the client tick.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class Client {
    private static final int RELEASE = 0;
    private static final int PRESS = 1;
    private static final int REPEAT = 2;

    private static ServerPlayer serverPlayer;
    private static final List<Object> received = new ArrayList<>();
    private static final Set<KeyMapping> held = new LinkedHashSet<>();

    private Client() {
    }

    // Host.join, before the server places the player: the client logs in as this player (a previous session logs out first).
    static void connect(ServerPlayer player) {
        disconnect();
        serverPlayer = player;
        Minecraft.m_91087_().f_91073_ = new ClientLevel(player.m_9236_(), 0L);
        spawnLocalPlayer();
    }

    // The client leaves the server: ClientPlayerNetworkEvent.LoggingOut, then no player, level or screen, and no key held.
    public static void disconnect() {
        if (serverPlayer == null) {
            return;
        }
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = null;
        minecraft.f_91073_ = null;
        minecraft.m_91152_(null);
        KeyMapping.releaseAll();
        held.clear();
        serverPlayer = null;
        received.clear();
    }

    public static LocalPlayer player() {
        return Minecraft.m_91087_().f_91074_;
    }

    public static ClientLevel level() {
        return Minecraft.m_91087_().f_91073_;
    }

    // The server player this client plays as; after a respawn, the new server player (and a new LocalPlayer).
    public static ServerPlayer serverPlayer() {
        if (serverPlayer == null) {
            throw new IllegalStateException("No client is connected (Host.join first)");
        }
        if (!serverPlayer.f_8924_.m_6846_().getPlayers().contains(serverPlayer)) { // respawned: the clone handlers may have revived the old object
            for (ServerPlayer player : serverPlayer.f_8924_.m_6846_().getPlayers()) {
                if (player != serverPlayer && !player.m_213877_() && player.m_20148_().equals(serverPlayer.m_20148_())) {
                    serverPlayer = player;
                    player().m_142687_(Entity.RemovalReason.DISCARDED);
                    spawnLocalPlayer();
                    break;
                }
            }
        }
        return serverPlayer;
    }

    public static boolean playsAs(ServerPlayer player) {
        return serverPlayer != null && serverPlayer() == player;
    }

    // Server-to-client messages this client received (decoded), in order; kept until it disconnects.
    public static List<Object> received() {
        return received;
    }

    // Called by the channels as a message arrives, before its handler runs: the game's own packets sent before it have arrived too.
    public static void receive(Object message) {
        sync();
        received.add(message);
    }

    // A key tap: pressed, then released.
    public static void pressKey(KeyMapping key) {
        holdKey(key);
        releaseKey(key);
    }

    // Key down: with no screen open the mapping counts a click and is held; InputEvent.Key (action 1) on the Forge bus.
    // Until it is released, each client tick repeats it (action 2), as the keyboard's key repeat does.
    public static void holdKey(KeyMapping key) {
        held.add(key);
        keyDown(key, PRESS);
    }

    private static void keyDown(KeyMapping key, int action) {
        sync();
        if (Minecraft.m_91087_().screen == null) {
            key.click();
            key.setDown(true);
        }
        // Scan code and modifiers are always 0 here, unlike the game's keyboard handler, which
        // passes the real ones.
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.getKey().m_84873_(), 0, action, 0));
    }

    // Key up: the mapping is no longer held; InputEvent.Key (action 0) on the Forge bus.
    public static void releaseKey(KeyMapping key) {
        sync();
        held.remove(key);
        key.setDown(false);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.getKey().m_84873_(), 0, RELEASE, 0));
    }

    // Host.use, before the server side: the client uses its own copy of the held stack in the ClientLevel.
    static void use(ServerPlayer player, InteractionHand hand) {
        if (!playsAs(player)) {
            return;
        }
        sync();
        LocalPlayer local = player();
        ItemStack stack = local.m_21120_(hand);
        if (stack.m_41619_()) {
            return;
        }
        InteractionResultHolder<ItemStack> result = stack.use(local.m_9236_(), local, hand);
        if (result.getObject() != stack) {
            local.setItemInHand(hand, result.getObject());
        }
    }

    // Host.swing, before the server side.
    static void swing(ServerPlayer player, InteractionHand hand) {
        if (!playsAs(player)) {
            return;
        }
        sync();
        player().m_21011_(hand, false);
    }

    // After each server tick: the client catches up with the server, then ticks (ClientTickEvent START and END; the LocalPlayer itself is not ticked):
    // held keys repeat, and the player crouches while the sneak key is down (the game sends the change to the server).
    static void tick() {
        if (serverPlayer != null) {
            sync();
            boolean sneaking = Minecraft.m_91087_().f_91066_.f_92090_.m_90857_();
            player().m_20260_(sneaking);
            serverPlayer().m_20260_(sneaking);
        }
        for (KeyMapping key : List.copyOf(held)) {
            keyDown(key, REPEAT);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // The vanilla state the game's own packets carry to the client: position, rotation, motion, health, effects, inventory, abilities.
    // Capabilities and persistent data are not among them: only the mod's messages change those on the client.
    public static void sync() {
        ServerPlayer from = serverPlayer();
        LocalPlayer to = player();
        to.setPos(from.m_20185_(), from.m_20186_(), from.m_20189_());
        to.f_19790_ = from.f_19790_;
        to.f_19791_ = from.f_19791_;
        to.f_19792_ = from.f_19792_;
        to.setYRot(from.m_146908_());
        to.setXRot(from.m_146909_());
        to.m_20256_(from.m_20184_());
        to.setOnGround(from.m_20096_());
        to.m_21153_(from.m_21223_());
        Map<MobEffect, MobEffectInstance> effects = to.getActiveEffectsMap();
        effects.clear();
        for (MobEffectInstance effect : from.getActiveEffectsMap().values()) {
            // Effects are rebuilt from type, duration and amplifier only; the game's effect packet
            // also carries the ambient and visibility flags.
            effects.put(effect.m_19544_(), new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
        }
        Inventory source = from.m_150109_();
        Inventory target = to.m_150109_();
        copyStacks(source.items, target.items);
        copyStacks(source.armor, target.armor);
        copyStacks(source.offhand, target.offhand);
        target.selected = source.selected;
        to.m_150110_().f_35937_ = from.m_150110_().f_35937_;
    }

    // One frame, as the game renders it (GameRenderer.render at partial tick 1): the level's
    // entities and stages, the GUI overlays, the open screen. Returns the frame's GuiGraphics (texts(), fills()); the client's
    // buffer source (Minecraft.m_91269_().m_110104_()) keeps the render types, vertices and world text of the frame.
    public static GuiGraphics renderFrame() {
        if (serverPlayer != null) {
            sync();
        }
        return Minecraft.m_91087_().f_91063_.render(1.0F);
    }

    private static void copyStacks(List<ItemStack> from, List<ItemStack> to) {
        for (int i = 0; i < from.size(); i++) {
            to.set(i, from.get(i).copy());
        }
    }

    private static void spawnLocalPlayer() {
        ClientLevel level = level();
        LocalPlayer local = new LocalPlayer(level, serverPlayer.m_36316_(), serverPlayer.m_19879_());
        Minecraft.m_91087_().f_91074_ = local;
        level.m_7967_(local);
        sync();
    }
}
