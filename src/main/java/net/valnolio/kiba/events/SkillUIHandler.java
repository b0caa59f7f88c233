package net.valnolio.kiba.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.capabilities.ValnolioModVariables;
import net.valnolio.kiba.gamerules.ModGamerules;

@Mod.EventBusSubscriber(modid = "valnolio")
public class SkillUIHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The stored value changes only on the server, and the sync below pushes it to the client.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.player;

            player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(variables -> {
                // Get the skill name from the currently held item
                String skillNameFromItem = "";
                ItemStack mainHandItem = player.m_21205_();
                // The client's level does not receive game rules, so the server leaves the skill empty while the UI rule is off
                if (player.m_9236_().m_46469_().m_46207_(ModGamerules.SHOW_SKILL_UI_RULE) && mainHandItem.m_41782_() && mainHandItem.m_41783_().m_128425_("select_name", 8)) { // 8 is NBT String ID
                    skillNameFromItem = mainHandItem.m_41783_().m_128461_("select_name");
                }

                // If the skill from the item is different from what we have stored, update and sync.
                // This means: if they switch to a new skill item, the UI updates. If they switch away, it clears.
                if (!variables.skill.equals(skillNameFromItem)) {
                    variables.skill = skillNameFromItem;
                    ValnolioModVariables.syncPlayerVariables(player);
                }
            });
        }
    }
}
