/*
 * Registers /valnolio acceptSlayerOffer, which enrolls a player as a demon slayer when an
 * Ubuyashiki entity is within 15 blocks. Players who already hold the demon_slayer_corps
 * advancement, or who have the oni key in their persistent data, are refused. Otherwise the
 * command grants the corps advancement and then the root and shironoto entries of the valnolio
 * slayer_ranks tree.
 */
package net.valnolio.kiba.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.mcreator.kimetsunoyaiba.entity.UbuyashikiEntity;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.valnolio.kiba.util.AdvancementHelper;

public class AcceptUbuyashikiOfferCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("valnolio")
                .then(Commands.m_82127_("acceptSlayerOffer")
                        .executes(context -> acceptOffer(context.getSource()))));
    }

    private static int acceptOffer(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        AABB searchBox = player.m_20191_().m_82400_(15.0D);

        // Check if Ubuyashiki is near the player
        List<UbuyashikiEntity> ubuyashikis = player.m_9236_().m_45976_(UbuyashikiEntity.class, searchBox);

        if (!ubuyashikis.isEmpty()) {
            // Check if player can accept the offer
            boolean isSlayer = AdvancementHelper.hasAdvancement(player, new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps"));
            // Only the presence of the oni key is checked; its value is not read.
            boolean isDemon = player.getPersistentData().m_128441_("oni");

            // Both cases get the same translated error and result 0, so no advancement is granted.
            if (isSlayer || isDemon) {
                source.m_81352_(Component.m_237115_("valnolio.message.slayer_offer.cannot_accept"));
                return 0;
            }

            // Grant advancements to accept the offer
            player.m_213846_(Component.m_237115_("valnolio.message.slayer_offer.accepted"));
            // The result of each grant is not checked, so the command returns 1 after all three
            // calls whatever they did.
            AdvancementHelper.grantAdvancement(player, new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps"));
            AdvancementHelper.grantAdvancement(player, new ResourceLocation("valnolio", "slayer_ranks/root"));
            AdvancementHelper.grantAdvancement(player, new ResourceLocation("valnolio", "slayer_ranks/shironoto"));
            return 1;
        }
        // Reached only when no Ubuyashiki is in range; this is sent as an error to the command
        // source, unlike the accepted message, which goes to the player.
        source.m_81352_(Component.m_237115_("valnolio.message.slayer_offer.not_near"));
        return 0;
    }
}
