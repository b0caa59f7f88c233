/*
 * Checks the rank handlers. The valnolio ranking rule and KnY's KIMETSU_GAIN_POINT are kept
 * opposite, and a slayer rank gives lasting effects. Granting a slayer_ranks advancement sets
 * KnY's PlayerLevel on both server and client and grants the lower ranks plus the corps
 * advancement. Each rule change is followed by ten ticks so the handler can react before the KnY
 * rule is read.
 */
package net.valnolio.kiba.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModGameRules;
import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.util.AdvancementHelper;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Host;

class RankHandlersTest {
    private static double level(Player p) {
        // Relies on the capability being present: orElse(null) would make the field read throw.
        return p.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null).PlayerLevel;
    }

    /**
     * Sets the rule, waits ten ticks for the handler, then returns KIMETSU_GAIN_POINT, which is
     * what the assertions check.
     */
    private static boolean set(GameRules.Key<GameRules.BooleanValue> rule, boolean value) {
        Host.server().m_129900_().m_46170_(rule).m_46246_(value, Host.server());
        Host.tick(10);
        return Host.server().m_129900_().m_46207_(KimetsunoyaibaModGameRules.KIMETSU_GAIN_POINT);
    }

    // Custom ranking off turns KnY point gain on, on again turns it off (told on the action bar); ends with ranking on.
    @Test
    void rankingRulesAreKeptOpposite() {
        ServerPlayer p = Host.join("RuleSync", 0);
        set(KimetsunoyaibaModGameRules.KIMETSU_GAIN_POINT, false);
        assertTrue(set(ModGamerules.ENABLE_CUSTOM_RANKING_RULE, false));
        assertFalse(set(ModGamerules.ENABLE_CUSTOM_RANKING_RULE, true));
        assertEquals("Valnolio ranking on: Kimetsu no Yaiba point gain turned off.", p.actionBar().get(p.actionBar().size() - 1).getString());
    }

    // Rank 5 gives lasting Strength V, Resistance II, Health Boost II (health raised with it), Speed III while sprinting.
    @Test
    void rankGivesLastingBuffs() {
        ServerPlayer p = Host.join("RankBuffs", 0);
        TestSupport.makeSlayer(p, 5);
        p.setSprinting(true);
        Host.tick(5);
        // Amplifiers are one below the level: 4 is Strength V, 1 is Resistance II and 2 is Speed
        // III, which needs the sprinting set above.
        assertEquals(4, p.m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals(1, p.m_21124_(MobEffects.f_19606_).m_19564_());
        assertEquals(2, p.m_21124_(MobEffects.f_19596_).m_19564_());
        // Health Boost II adds 2 × 4, so the base 20 becomes 28; current health, not only the
        // maximum, must reach it.
        assertEquals(28, p.m_21223_());
    }

    // Earning slayer_ranks/kinoe sets KnY level 10 (also on the client) and grants the lower ranks and the corps.
    @Test
    void earnedRankSetsLevelAndGrantsLowerRanks() {
        ServerPlayer p = Host.join("RankSync", 0);
        AdvancementHelper.grantAdvancement(p, new ResourceLocation("valnolio", "slayer_ranks/kinoe"));
        // kinoe maps to level 10, and the same value must reach the Client player's copy.
        assertEquals(10, level(p));
        assertEquals(10, level(Client.player()));
        assertTrue(AdvancementHelper.hasAdvancement(p, new ResourceLocation("valnolio", "slayer_ranks/shironoto")));
        assertTrue(AdvancementHelper.hasAdvancement(p, new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps")));
        // Only lower ranks follow; hashira stays ungranted.
        assertFalse(AdvancementHelper.hasAdvancement(p, new ResourceLocation("valnolio", "slayer_ranks/hashira")));
    }
}
