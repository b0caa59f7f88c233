/*
 * Offers the slayer corps to a player who interacts with an Ubuyashiki entity, provided the join
 * gamerule is on. Players who already hold the demon_slayer_corps advancement, or who carry the
 * "oni" persistent-data entry, get a refusal message instead. Everyone else receives the offer
 * text followed by a clickable button that runs the accept command.
 */
package net.valnolio.kiba.events;

import net.mcreator.kimetsunoyaiba.entity.UbuyashikiEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.util.AdvancementHelper;

@Mod.EventBusSubscriber(modid = "valnolio")
public class SlayerCorpsJoinHandler {

    @SubscribeEvent
    public static void onPlayerInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        // Stops on the level-side check or for any player that is not a ServerPlayer. The pattern
        // variable serverPlayer is needed for the advancement lookup and the chat messages below.
        if (player.m_9236_().m_5776_() || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // Only trigger on the main hand to prevent double dialogue
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        // Check if the Ubuyashiki offer rule is enabled
        if (!player.m_9236_().m_46469_().m_46207_(ModGamerules.ENABLE_UBUYASHIKI_JOIN_RULE)) {
            return;
        }
        Entity target = event.getTarget();

        // Any other target ends the handler without a message.
        if (target instanceof UbuyashikiEntity) {
            // Check if the player is already a slayer
            boolean isSlayer = AdvancementHelper.hasAdvancement(serverPlayer,new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps"));
            // A player whose persistent data has the "oni" entry counts as a demon here.
            boolean isDemon = serverPlayer.getPersistentData().m_128441_("oni");

            // The slayer check runs first, so a player who is both gets only the already_slayer
            // message.
            if (isSlayer) {
                serverPlayer.m_213846_(Component.m_237115_("valnolio.message.ubuyashiki.already_slayer"));
                return;
            }
            if (isDemon) {
                serverPlayer.m_213846_(Component.m_237115_("valnolio.message.ubuyashiki.is_demon"));
                return;
            }

            // Create the clickable "accept" button
            Component acceptMessage = Component.m_237113_("[").m_7220_(Component.m_237115_("valnolio.message.slayer_offer.accept_button").m_130938_(style -> style
                    .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/valnolio acceptSlayerOffer"))
                    .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237115_("valnolio.message.slayer_offer.hover_text")))
                    .m_131140_(ChatFormatting.AQUA)
                    .m_131162_(true)
            )).m_130946_("]");

            // Send the dialogue to the player
            serverPlayer.m_213846_(Component.m_237115_("valnolio.message.ubuyashiki.offer"));
            // Sent after the offer text, so the button arrives as its own message below it.
            serverPlayer.m_213846_(acceptMessage);
        }
    }
}
