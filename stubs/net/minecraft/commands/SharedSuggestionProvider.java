// Stand-in for net.minecraft.commands.SharedSuggestionProvider (Minecraft): suggests the given words that start with what was typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> suggestions, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        for (String suggestion : suggestions) {
            // Prefix only; vanilla also matches after underscores.
            if (suggestion.toLowerCase().startsWith(typed)) {
                builder.suggest(suggestion);
            }
        }
        return builder.buildFuture();
    }
}
