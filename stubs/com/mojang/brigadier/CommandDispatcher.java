// Stand-in for com.mojang.brigadier.CommandDispatcher (Brigadier): registers trees (merging same-name literals), parses and runs a line, suggests completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parse(root, new StringReader(input), source, new HashMap<>());
        if (parse.cursor == 0 || parse.node.getCommand() == null && parse.cursor == input.length()) {
            throw new CommandSyntaxException(new LiteralMessage("Unknown or incomplete command, see below for error"), input, parse.cursor);
        }
        if (parse.cursor < input.length()) {
            throw parse.error != null ? parse.error
                    : new CommandSyntaxException(new LiteralMessage("Incorrect argument for command"), input, parse.cursor);
        }
        // Only the reached node's command runs, once. Brigadier also follows redirects and forks,
        // which this stub never does.
        return parse.node.getCommand().run(new CommandContext<>(source, input, parse.arguments));
    }

    /**
     * This stub takes a raw line and source, unlike Brigadier, which takes ParseResults. An
     * argument node without custom suggestions offers nothing here, while Brigadier falls back to
     * the argument type's own suggestions.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int lastSpace = input.lastIndexOf(' ');
        Parse<S> parse = lastSpace < 0 ? new Parse<>(root, 0, new HashMap<>(), null)
                : parse(root, new StringReader(input.substring(0, lastSpace)), source, new HashMap<>());
        SuggestionsBuilder builder = new SuggestionsBuilder(input, lastSpace + 1);
        if (parse.cursor != Math.max(lastSpace, 0)) {
            return builder.buildFuture();
        }
        for (CommandNode<S> child : parse.node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child instanceof LiteralCommandNode && child.getName().startsWith(builder.getRemaining())) {
                builder.suggest(child.getName());
            } else if (child instanceof ArgumentCommandNode<S, ?> argument && argument.getCustomSuggestions() != null) {
                argument.getCustomSuggestions().getSuggestions(new CommandContext<>(source, input, parse.arguments), builder).join();
            }
        }
        return builder.buildFuture();
    }

    private Parse<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        int start = reader.getCursor();
        Parse<S> best = new Parse<>(node, start, arguments, null);
        CommandSyntaxException error = null;
        for (CommandNode<S> child : relevantNodes(node, reader)) {
            if (!child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            Map<String, Object> childArguments = new HashMap<>(arguments);
            Parse<S> result;
            try {
                Object value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.create("Expected whitespace to end one argument, but found trailing data", reader);
                }
                if (child instanceof ArgumentCommandNode) {
                    childArguments.put(child.getName(), value);
                }
                if (reader.canRead(2)) {
                    reader.skip();
                    result = parse(child, reader, source, childArguments);
                } else {
                    result = new Parse<>(child, reader.getCursor(), childArguments, null);
                }
            } catch (CommandSyntaxException e) {
                error = e;
                continue;
            }
            if (best.cursor != reader.getString().length() && result.cursor > best.cursor) {
                best = result;
            }
        }
        return best.cursor > start || error == null ? best : new Parse<>(node, start, arguments, error);
    }

    private List<CommandNode<S>> relevantNodes(CommandNode<S> node, StringReader reader) {
        String word = reader.getRemaining().split(" ", 2)[0];
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode) {
                if (child.getName().equals(word)) {
                    return List.of(child);
                }
            } else {
                arguments.add(child);
            }
        }
        if (arguments.isEmpty()) {
            arguments.addAll(node.getChildren());
        }
        return arguments;
    }

    private record Parse<S>(CommandNode<S> node, int cursor, Map<String, Object> arguments, CommandSyntaxException error) {
    }
}
