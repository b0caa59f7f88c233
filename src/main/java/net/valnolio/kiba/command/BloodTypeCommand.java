/*
 * Registers the valnolio bloodtype command tree and runs its two branches against the BloodType
 * capability of entities. The get branch reads one entity's stored type and reports it to the
 * source; with no target given, it uses the source's own m_81375_ result. The set branch is gated
 * by m_6761_(2). It takes an entity selector and a type string, normalises the type against
 * VALID_BLOOD_TYPES, writes it to each living target and syncs players through
 * ValnolioModVariables. Both constants are only read, so the class holds no mutable state.
 */
package net.valnolio.kiba.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Arrays;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.valnolio.kiba.capabilities.BloodType;
import net.valnolio.kiba.capabilities.ValnolioModVariables;

public class BloodTypeCommand {

    /**
     * These are the canonical spellings, and set stores these exact strings. The same list feeds
     * tab suggestions and the invalid-type message, so an entry added here becomes settable,
     * suggested and listed.
     */
    private static final List<String> VALID_BLOOD_TYPES = Arrays.asList("Standard", "Marechi");
    private static final SimpleCommandExceptionType NOT_LIVING_ENTITY =
            new SimpleCommandExceptionType(Component.m_237113_("Target is not a living entity and cannot have a blood type."));

    /**
     * The requires check on the set node hides that whole branch from sources that fail it, while
     * get has no such check.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("valnolio")
                .then(Commands.m_82127_("bloodtype")
                        // Get subcommand (no permission)
                        .then(Commands.m_82127_("get")
                                .executes(context -> getBloodType(context.getSource(), context.getSource().m_81375_()))
                                .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                                        .executes(context -> getBloodType(context.getSource(), EntityArgument.m_91452_(context, "target")))
                                )
                        )
                        // Set subcommand (requires admin permission)
                        .then(Commands.m_82127_("set")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                        .then(Commands.m_82129_("type", StringArgumentType.string())
                                                .suggests((context, builder) -> SharedSuggestionProvider.m_82970_(VALID_BLOOD_TYPES, builder))
                                                .executes(context -> setBloodType(context.getSource(), EntityArgument.m_91461_(context, "targets"), StringArgumentType.getString(context, "type")))
                                        )
                                )
                        )
                )
        );
    }

    /**
     * Returns 1 for any living target, even one without the BloodType capability, in which case
     * nothing is sent. An empty stored string is reported as Unknown. A non-living target aborts
     * the command with NOT_LIVING_ENTITY.
     */
    private static int getBloodType(CommandSourceStack source, net.minecraft.world.entity.Entity target) throws CommandSyntaxException {
        if (target instanceof LivingEntity livingTarget) {
            livingTarget.getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).ifPresent(variables -> {
                String bloodType = variables.bloodType.isEmpty() ? "Unknown" : variables.bloodType;
                // Use lambda to provide component lazily
                source.m_288197_(() -> Component.m_237113_(target.m_5446_().getString() + "'s blood type is: " + bloodType), false);
            });
            return 1;
        } else {
            throw NOT_LIVING_ENTITY.create();
        }
    }

    /**
     * Matches type case-insensitively, so marechi is stored as Marechi, while xyz sends the error
     * message and returns 0. The result is the number of living entities in targets; each one
     * counts even if it lacks the capability, and non-living entities are skipped silently.
     */
    private static int setBloodType(CommandSourceStack source, java.util.Collection<? extends net.minecraft.world.entity.Entity> targets, String type) {
        String finalType = null;
        for (String validType : VALID_BLOOD_TYPES) {
            if (validType.equalsIgnoreCase(type)) {
                finalType = validType;
                break;
            }
        }

        if (finalType == null) {
            source.m_81352_(Component.m_237113_("Invalid blood type. Valid types are: " + String.join(", ", VALID_BLOOD_TYPES)));
            return 0;
        }

        int successCount = 0;
        for (net.minecraft.world.entity.Entity target : targets) {
            if (target instanceof LivingEntity livingTarget) {
                // Use a temporary variable for lambda
                String finalTypeForLambda = finalType;
                livingTarget.getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).ifPresent(variables -> {
                    variables.bloodType = finalTypeForLambda; // Use the effectively final variable
                    // Only players are passed to syncPlayerVariables; other living entities just
                    // have the field changed.
                    if (livingTarget instanceof Player player) {
                        ValnolioModVariables.syncPlayerVariables(player);
                    }
                });
                successCount++;
            }
        }

        // Three living targets set to Standard give Set blood type to Standard for 3 living
        // entity/entities. A selection with no living entity sends the error instead and returns
        // 0.
        if (successCount > 0) {
            // Capture finalType in a new variable for the lambda
            String resultType = finalType;
            int count = successCount;
            source.m_288197_(() -> Component.m_237113_("Set blood type to " + resultType + " for " + count + " living entity/entities."), true);
        } else {
            source.m_81352_(Component.m_237113_("No living entities were found in the target selection."));
        }

        return successCount;
    }
}
