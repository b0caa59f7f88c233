/*
 * Registers /valnolio acceptMuzanOffer, which lets a player near a Muzan entity under the
 * MUZAN_INTERVIEW effect begin the demon transformation. Muzan entities carrying that effect are
 * searched for near the player. On a match, the command sends one chat line before and one after
 * DemonTransformationHandler.startTransformation, then removes the effect from that Muzan so the
 * match cannot repeat.
 */
package net.valnolio.kiba.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.entity.MuzanEntity;
import net.valnolio.kiba.events.DemonTransformationHandler;

public class AcceptMuzanOfferCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("valnolio")
                .then(Commands.m_82127_("acceptMuzanOffer")
                        .executes(context -> acceptOffer(context.getSource()))));
    }

    private static int acceptOffer(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        // The player's bounding box is grown by 15 blocks on every side.
        AABB searchBox = player.m_20191_().m_82400_(15.0D);

        List<MuzanEntity> muzans = player.m_9236_().m_6443_(MuzanEntity.class, searchBox, muz -> muz.m_21023_(ModMobEffects.MUZAN_INTERVIEW.get()));

        if (!muzans.isEmpty()) {
            // Only the first match is used; any other Muzan in range keeps its effect.
            MuzanEntity muzan = muzans.get(0);
            player.m_213846_(Component.m_237113_("<Muzan> I'll give you some use to that worthless life of yours."));
            DemonTransformationHandler.startTransformation(player);
            player.m_213846_(Component.m_237113_("<Muzan> Don't disappoint me. Or you'll die."));
            muzan.m_21195_(ModMobEffects.MUZAN_INTERVIEW.get());
            return 1;
        }
        // A result of 0 reports failure to the dispatcher without sending the player any message.
        return 0;
    }
}
