// Stand-in for net.minecraft.commands.arguments.EntityArgument (Minecraft): entity/entities/player arguments (selector or name) and their getters.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private static final SimpleCommandExceptionType ERROR_NOT_SINGLE_ENTITY = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.toomany"));
    private static final SimpleCommandExceptionType ERROR_ONLY_PLAYERS_ALLOWED = new SimpleCommandExceptionType(Component.m_237115_("argument.player.entities"));
    private static final SimpleCommandExceptionType NO_ENTITIES_FOUND = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.entity"));
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.player"));

    private final boolean single;
    private final boolean playersOnly;

    private EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument m_91449_() {
        return new EntityArgument(true, false);
    }

    public static EntityArgument m_91460_() {
        return new EntityArgument(false, false);
    }

    public static EntityArgument m_91466_() {
        return new EntityArgument(true, true);
    }

    /**
     * Several matches give the first one here; Minecraft throws the too-many error instead.
     */
    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<Entity> found = find(context, name);
        if (found.isEmpty()) {
            throw NO_ENTITIES_FOUND.create();
        }
        return found.get(0);
    }

    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<Entity> found = find(context, name);
        if (found.isEmpty()) {
            throw NO_ENTITIES_FOUND.create();
        }
        return found;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        for (Entity entity : find(context, name)) {
            if (entity instanceof ServerPlayer player) {
                return player;
            }
        }
        throw NO_PLAYERS_FOUND.create();
    }

    /**
     * No permission check is made here, unlike Minecraft, which refuses selectors to sources below
     * permission level 2.
     */
    private static List<Entity> find(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
    }

    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String text;
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            text = "@" + reader.readUnquotedString();
            if (!List.of("@s", "@p", "@a", "@e").contains(text)) {
                reader.setCursor(start);
                throw CommandSyntaxException.create("Unknown selector type '" + text + "'", reader);
            }
        } else {
            text = reader.readUnquotedString();
            if (text.isEmpty()) {
                throw CommandSyntaxException.create("Invalid name or UUID", reader);
            }
        }
        EntitySelector selector = new EntitySelector(text);
        if (single && selector.includesMany()) {
            reader.setCursor(start);
            // A single players-only argument also gets this entity error here, where Minecraft
            // uses its player too-many error.
            throw ERROR_NOT_SINGLE_ENTITY.create();
        }
        if (playersOnly && selector.includesNonPlayers()) {
            reader.setCursor(start);
            throw ERROR_ONLY_PLAYERS_ALLOWED.create();
        }
        return selector;
    }
}
