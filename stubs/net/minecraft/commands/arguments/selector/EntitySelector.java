// Stand-in for net.minecraft.commands.arguments.selector.EntitySelector (Minecraft): @s, @p, @a, @e or a player name/UUID resolved against the source (no [..] filters).
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Matches the raw selector text against one level only, the source's or else the overworld,
 * whereas the game's selectors can search every level and check the source's permission first.
 */
public class EntitySelector {
    private final String text;

    public EntitySelector(String text) {
        this.text = text;
    }

    public boolean includesMany() {
        return text.equals("@a") || text.equals("@e");
    }

    public boolean includesNonPlayers() {
        return text.equals("@e") || text.contains("-");
    }

    public List<Entity> findEntities(CommandSourceStack source) {
        ServerLevel level = source.getLevel() != null ? source.getLevel()
                : source.getServer() != null ? source.getServer().overworld() : null;
        List<Entity> found = new ArrayList<>();
        List<ServerPlayer> players = level == null ? List.of() : level.m_6907_();
        switch (text) {
            case "@s" -> {
                if (source.m_81373_() != null) {
                    found.add(source.m_81373_());
                }
            }
            case "@a" -> found.addAll(players);
            case "@p" -> players.stream()
                    .filter(Entity::m_6084_)
                    .min(Comparator.comparingDouble(p -> p.m_20238_(source.getPosition())))
                    .ifPresent(found::add);
            case "@e" -> {
                if (level != null) {
                    level.entities().stream().filter(Entity::m_6084_).forEach(found::add);
                }
            }
            default -> {
                for (ServerPlayer player : players) {
                    if (player.m_36316_().getName().equalsIgnoreCase(text)) {
                        found.add(player);
                    }
                }
                if (found.isEmpty() && level != null) {
                    level.entities().stream().filter(e -> e.m_20148_().toString().equals(text)).forEach(found::add);
                }
            }
        }
        return found;
    }
}
