// Stand-in for net.minecraft.server.MinecraftServer (Minecraft): one overworld, the player list, game rules, tick count, commands (rebuilt with the tags on reload), advancements and data damage types from the classpath; a tick posts ServerTickEvent START/END around the level tick.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import standin.DataFiles;
import standin.Tags;

/**
 * Built with tags, damage types from data files, one overworld and its players; tick() bumps the
 * count and posts ServerTickEvent START and END around the overworld tick. Unlike the game it owns
 * no thread or loop, so ticks happen only when called.
 */
public class MinecraftServer {
    public static final double SPAWN_X = 0.5;
    public static final double SPAWN_Y = 64.0;
    public static final double SPAWN_Z = 0.5;

    private final GameRules gameRules = new GameRules();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final ServerAdvancementManager advancements;
    private Commands commands;
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private int tickCount;

    public MinecraftServer() {
        Tags.reload();
        DataFiles.load("damage_type").forEach((id, json) -> registryAccess.registryOrCreate(Registries.f_268580_)
                .register(ResourceKey.m_135785_(Registries.f_268580_, id), new DamageType(json.getAsJsonObject().get("message_id").getAsString())));
        this.advancements = new ServerAdvancementManager();
        this.commands = new Commands();
        this.overworld = new ServerLevel(this, 0L);
        this.playerList = new PlayerList(this);
    }

    public GameRules m_129900_() {
        return gameRules;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public Commands m_129892_() {
        return commands;
    }

    public void reloadResources() {
        Tags.reload();
        this.commands = new Commands();
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public int m_129921_() {
        return tickCount;
    }

    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, this));
    }
}
