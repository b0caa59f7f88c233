/*
 * Keeps ENABLE_CUSTOM_RANKING_RULE and KIMETSU_GAIN_POINT at opposite values by watching for
 * changes. onServerStarting records both rules. Then, every tenth server tick in the END phase,
 * onServerTick compares the current values with the recorded ones, flips the other rule when the
 * changed one now matches it, and broadcasts a message. The two static fields are the only memory
 * shared between calls and are refreshed after each check.
 */
package net.valnolio.kiba.events;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModGameRules;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.gamerules.ModGamerules;

@Mod.EventBusSubscriber(modid = "valnolio")
public class GameRuleSyncHandler {

    /**
     * Values seen at the last check; comparing against them shows which rule was changed.
     */
    private static boolean lastValnolioRuleState;
    private static boolean lastKimetsuRuleState;

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        GameRules gameRules = event.getServer().m_129900_();
        // Seeding here means rules that already hold the same value at server start are not
        // corrected until one of them changes.
        lastValnolioRuleState = gameRules.m_46207_(ModGamerules.ENABLE_CUSTOM_RANKING_RULE);
        lastKimetsuRuleState = gameRules.m_46207_(KimetsunoyaibaModGameRules.KIMETSU_GAIN_POINT);
    }

    // Keeps the custom ranking rule and the point gain rule opposite to each other
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        // Checks only when the m_129921_ counter is a multiple of 10, so a change is noticed up to
        // ten ticks later.
        if (server.m_129921_() % 10 != 0) return;

        GameRules gameRules = server.m_129900_();
        boolean currentValnolioState = gameRules.m_46207_(ModGamerules.ENABLE_CUSTOM_RANKING_RULE);
        boolean currentKimetsuState = gameRules.m_46207_(KimetsunoyaibaModGameRules.KIMETSU_GAIN_POINT);

        // If both rules changed in the same window, this branch wins and the ranking rule's new
        // value decides.
        if (currentValnolioState != lastValnolioRuleState) {
            // Example: the ranking rule goes from false to true while gain points is true, so gain
            // points is set to false; if the two already differ, nothing is written.
            if (currentValnolioState && currentKimetsuState) {
                gameRules.m_46170_(KimetsunoyaibaModGameRules.KIMETSU_GAIN_POINT).m_46246_(false, server);
                server.m_6846_().m_240416_(Component.m_237115_("valnolio.gamerule.sync.custom_ranking_on.kimetsu_off"), true);
            } else if (!currentValnolioState && !currentKimetsuState) {
                gameRules.m_46170_(KimetsunoyaibaModGameRules.KIMETSU_GAIN_POINT).m_46246_(true, server);
                server.m_6846_().m_240416_(Component.m_237115_("valnolio.gamerule.sync.custom_ranking_off.kimetsu_on"), true);
            }
        } else if (currentKimetsuState != lastKimetsuRuleState) {
            if (currentKimetsuState && currentValnolioState) {
                gameRules.m_46170_(ModGamerules.ENABLE_CUSTOM_RANKING_RULE).m_46246_(false, server);
                server.m_6846_().m_240416_(Component.m_237115_("valnolio.gamerule.sync.kimetsu_on.custom_ranking_off"), true);
            } else if (!currentKimetsuState && !currentValnolioState) {
                gameRules.m_46170_(ModGamerules.ENABLE_CUSTOM_RANKING_RULE).m_46246_(true, server);
                server.m_6846_().m_240416_(Component.m_237115_("valnolio.gamerule.sync.kimetsu_off.custom_ranking_on"), true);
            }
        }

        // Re-read after any write, so the next check compares against the values as this tick left
        // them, including the one it just set.
        lastValnolioRuleState = gameRules.m_46207_(ModGamerules.ENABLE_CUSTOM_RANKING_RULE);
        lastKimetsuRuleState = gameRules.m_46207_(KimetsunoyaibaModGameRules.KIMETSU_GAIN_POINT);
    }
}
