// Stand-in for net.minecraft.client.multiplayer.ClientLevel (Minecraft): the client's level: its own entities (the local player) and the entities it tracks in the server's level, client-side particles and sounds, its own game rules.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    private final Level tracked;

    /**
     * Minecraft's ClientLevel learns its entities from network packets; this one reads the tracked
     * level directly.
     */
    public ClientLevel(Level tracked, long seed) {
        super(true, new GameRules(), tracked.m_9598_(), seed);
        this.tracked = tracked;
    }

    // The client's own entities, then those of the tracked server level that are alive and not mirrored by one of its own (same id).
    @Override
    public List<Entity> entities() {
        List<Entity> own = super.entities();
        List<Entity> all = new ArrayList<>(own);
        for (Entity entity : tracked.entities()) {
            if (!entity.m_213877_() && own.stream().noneMatch(mine -> mine.m_19879_() == entity.m_19879_())) {
                all.add(entity);
            }
        }
        return all;
    }

    public Iterable<Entity> m_104735_() {
        return entities();
    }

    @Override
    public Entity m_6815_(int id) {
        for (Entity entity : entities()) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities()) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> result = new ArrayList<>();
        for (Entity entity : entities()) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(area) && filter.test(type.cast(entity))) {
                result.add(type.cast(entity));
            }
        }
        return result;
    }
}
