/*
 * Checks when Muzan's encounter fires. The forceMuzanEncounter debug command or the
 * muzan_approaches effect should put one MuzanEntity by the player, but only at night and with
 * valnolioMuzanSpawn on; a demon just loses the effect. Each test joins its own named player
 * through TestSupport.joinAt, drives the server with Host.tick and moves the clock between 18000
 * and 1000 as it goes.
 */
package net.valnolio.kiba.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.GameRules;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.entity.MuzanEntity;
import net.valnolio.kiba.gamerules.ModGamerules;
import org.junit.jupiter.api.Test;
import standin.Host;

class MuzanEncounterTest {
    /**
     * The filter accepts every candidate, so only the MuzanEntity class and the range argument of
     * 3 narrow the list; its size is what the tests check.
     */
    private static List<MuzanEntity> muzans(ServerPlayer p) {
        return p.m_9236_().m_6443_(MuzanEntity.class, p.m_20191_().m_82400_(3), m -> true);
    }

    // forceMuzanEncounter at night: next tick Muzan stands by the player (muzan_approaches spent) and soon speaks.
    @Test
    void forcedEncounterAtNightBringsMuzanWhoSpeaks() {
        ServerPlayer p = TestSupport.joinAt("MuzanNight", 790000);
        p.m_9236_().setDayTime(18000);
        Host.command(p, "valnolio debug forceMuzanEncounter");
        Host.tick();
        // The clock goes back to 1000 once the night tick has run, so the twenty ticks below run
        // by day.
        p.m_9236_().setDayTime(1000);
        assertEquals(1, muzans(p).size());
        assertFalse(p.m_21023_(ModMobEffects.MUZAN_APPROACHES.get()));
        Host.tick(20);
        assertEquals("<Muzan> Such an ugly face.", p.messages().get(p.messages().size() - 1).getString());
    }

    // No Muzan by day or with valnolioMuzanSpawn off (the effect waits); a demon loses muzan_approaches.
    @Test
    void muzanWaitsForNightAndTheRuleAndSkipsDemons() {
        ServerPlayer p = TestSupport.joinAt("MuzanWaits", 791000);
        GameRules.BooleanValue spawn = p.m_9236_().m_46469_().m_46170_(ModGamerules.VALNOLIO_MUZAN_SPAWN);
        p.m_7292_(new MobEffectInstance(ModMobEffects.MUZAN_APPROACHES.get(), 600));
        p.m_9236_().setDayTime(1000);
        Host.tick();
        spawn.m_46246_(false, Host.server());
        p.m_9236_().setDayTime(18000);
        Host.tick();
        // The rule is switched back on before any assertion, so a failing check cannot leave
        // spawning off for later tests.
        spawn.m_46246_(true, Host.server());
        assertTrue(muzans(p).isEmpty() && p.m_21023_(ModMobEffects.MUZAN_APPROACHES.get()));
        TestSupport.makeDemon(p);
        // The clock is still at 18000 here, so this tick runs at night, yet the demon gets no
        // Muzan.
        Host.tick();
        p.m_9236_().setDayTime(1000);
        assertTrue(muzans(p).isEmpty());
        assertFalse(p.m_21023_(ModMobEffects.MUZAN_APPROACHES.get()));
    }
}
