/*
 * Registers debug subcommands under valnolio debug, all behind one m_6761_(2) check, and performs
 * them on server players. forceMuzanEncounter gives the calling player the mod's MUZAN_APPROACHES
 * effect, unless that player already has the demon effect from the kimetsunoyaiba namespace.
 * resetHasKilledHuman clears hasKilledHuman in a player's PlayerVariables capability and syncs it,
 * defaulting to the caller when no target is named.
 */
package net.valnolio.kiba.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.capabilities.ValnolioModVariables;
import net.valnolio.kiba.core.init.ModMobEffects;

public class DebugCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("valnolio")
                .then(Commands.m_82127_("debug")
                        .requires(source -> source.m_6761_(2)) // OP only
                        .then(Commands.m_82127_("forceMuzanEncounter")
                                .executes(context -> forceMuzanEncounter(context.getSource())))
                        .then(Commands.m_82127_("resetHasKilledHuman")
                                .executes(context -> resetHasKilledHuman(context.getSource(), context.getSource().m_81375_()))
                                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                        .executes(context -> resetHasKilledHuman(context.getSource(), EntityArgument.m_91474_(context, "target")))
                                )
                        )
                )
        );
    }

    private static int forceMuzanEncounter(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();

        // The demon effect is looked up by id at call time. If it is not registered the lookup
        // gives null, the demon check is skipped and the encounter is applied anyway.
        MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("kimetsunoyaiba", "demon"));
        if (demonEffect != null && player.m_21023_(demonEffect)) {
            source.m_81352_(Component.m_237113_("Cannot force encounter: Target player is already a demon."));
            return 0;
        }

        // The effect lasts 600 ticks, or 30 seconds at 20 ticks per second, at amplifier 0 with
        // the ambient and visible flags false. The reply notes that the spawn also depends on
        // night.
        player.m_7292_(new MobEffectInstance(ModMobEffects.MUZAN_APPROACHES.get(), 600, 0, false, false));
        source.m_288197_(() -> Component.m_237113_("Forcing Muzan encounter sequence... Ensure it is nighttime for him to spawn."), true);
        return 1;
    }

    /**
     * Always reports success and returns 1, even when the target has no PlayerVariables capability
     * and nothing changes; when present, the flag is synced right after being cleared.
     */
    private static int resetHasKilledHuman(CommandSourceStack source, ServerPlayer target) {
        target.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(variables -> {
            variables.hasKilledHuman = false;
            ValnolioModVariables.syncPlayerVariables(target);
        });

        source.m_288197_(() -> Component.m_237113_("Set hasKilledHuman to false for " + target.m_5446_().getString()), true);
        // The check compares the source's m_81373_ entity with the target by reference, so a
        // player resetting itself gets only the normal feedback and not the extra message.
        if (source.m_81373_() != target) {
            target.m_213846_(Component.m_237113_("Your hasKilledHuman status has been reset by an administrator."));
        }
        return 1;
    }
}
