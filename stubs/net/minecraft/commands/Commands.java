// Stand-in for net.minecraft.commands.Commands (Minecraft): the server's dispatcher (RegisterCommandsEvent fills it), the node builders, running a line (failures to the source), vanilla `effect give` and `reload`.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike Minecraft's effect command, seconds and amplifier accept any integer here, with no
 * bounds. The duration is seconds times 20, and 600 ticks by default, even for instant effects,
 * where the game takes the given number as ticks and 1 tick by default. On a syntax error the
 * context line shows only the input up to the cursor, while the game also shows the rest after it.
 */
public class Commands {
    private static final ArgumentType<Integer> INTEGER = reader -> {
        String text = reader.readUnquotedString();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw CommandSyntaxException.create("Invalid integer '" + text + "'", reader);
        }
    };
    private static final ArgumentType<Boolean> BOOLEAN = reader -> {
        String text = reader.readUnquotedString();
        if (!text.equals("true") && !text.equals("false")) {
            throw CommandSyntaxException.create("Invalid boolean, expected 'true' or 'false' but found '" + text + "'", reader);
        }
        return Boolean.parseBoolean(text);
    };
    private static final ArgumentType<ResourceLocation> ID = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':' || reader.peek() == '/')) {
            reader.skip();
        }
        return new ResourceLocation(reader.getString().substring(start, reader.getCursor()));
    };

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        dispatcher.register(m_82127_("effect").requires(source -> source.m_6761_(2))
                .then(m_82127_("give").then(m_82129_("targets", EntityArgument.m_91460_()).then(m_82129_("effect", ID)
                        .executes(c -> giveEffect(c, null, 0, false))
                        .then(effectOptions(m_82129_("seconds", INTEGER), c -> c.getArgument("seconds", Integer.class) * 20))
                        .then(effectOptions(m_82127_("infinite"), c -> MobEffectInstance.INFINITE_DURATION))))));
        dispatcher.register(m_82127_("reload").requires(source -> source.m_6761_(2)).executes(c -> {
            c.getSource().m_288197_(() -> Component.m_237113_("Reloading!"), true);
            c.getSource().getServer().reloadResources();
            return 0;
        }));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    public int m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(e.getRawMessage() instanceof Component c ? c : Component.m_237113_(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int start = Math.max(0, e.getCursor() - 10);
                source.m_81352_(Component.m_237113_((start > 0 ? "..." : "") + e.getInput().substring(start, e.getCursor()) + "<--[HERE]"));
            }
            return 0;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
            return 0;
        }
    }

    private interface Duration {
        int get(CommandContext<CommandSourceStack> context);
    }

    private static <B extends ArgumentBuilder<CommandSourceStack, B>> B effectOptions(B builder, Duration duration) {
        return builder.executes(c -> giveEffect(c, duration.get(c), 0, false))
                .then(m_82129_("amplifier", INTEGER)
                        .executes(c -> giveEffect(c, duration.get(c), c.getArgument("amplifier", Integer.class), false))
                        .then(m_82129_("hideParticles", BOOLEAN)
                                .executes(c -> giveEffect(c, duration.get(c), c.getArgument("amplifier", Integer.class),
                                        c.getArgument("hideParticles", Boolean.class)))));
    }

    private static int giveEffect(CommandContext<CommandSourceStack> context, Integer duration, int amplifier, boolean hideParticles)
            throws CommandSyntaxException {
        ResourceLocation id = context.getArgument("effect", ResourceLocation.class);
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
        if (effect == null) {
            throw new CommandSyntaxException(Component.m_237113_("Can't find element '" + id + "' of type 'minecraft:mob_effect'"), null, -1);
        }
        int count = 0;
        for (Entity target : EntityArgument.m_91461_(context, "targets")) {
            if (target instanceof LivingEntity living && living.addEffect(new MobEffectInstance(effect,
                    duration == null ? 30 * 20 : duration, amplifier, false, !hideParticles), context.getSource().m_81373_())) {
                count++;
            }
        }
        if (count == 0) {
            throw new CommandSyntaxException(Component.m_237113_("Unable to apply this effect (target is either immune to effects, or has something stronger)"), null, -1);
        }
        int applied = count;
        context.getSource().m_288197_(() -> Component.m_237113_("Applied effect " + id + " to " + applied + " target(s)"), true);
        return applied;
    }
}
