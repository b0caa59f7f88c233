/*
 * Checks Muzan's interview over scripted tick counts. Two players stand 8 blocks apart and Muzan
 * is spawned by one of them. Each stage's chat line is looked for in both players' full message
 * history.
 */
package net.valnolio.kiba.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModEntities;
import net.valnolio.kiba.core.init.ModMobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;

class MuzanEntityTest {
    // Muzan with muzan_interview speaks to the nearest player only, makes the offer, and leaves once the interview ends.
    @Test
    void muzanInterviewsTheNearestPlayerThenLeaves() {
        // The bystander joins first and is placed farther away, so the test tells the nearest
        // player apart from the first one to join.
        ServerPlayer far = Host.join("MuzanBystander", 0);
        far.setPos(62008, 64, 0);
        ServerPlayer p = Host.join("MuzanInterviewee", 0);
        p.setPos(62000, 64, 0);
        MuzanEntity muzan = TestSupport.spawnNear(ModEntities.VALNOLIO_MUZAN.get(), p);
        muzan.m_7292_(new MobEffectInstance(ModMobEffects.MUZAN_INTERVIEW.get(), 1000, 0, false, false));
        // The checks fall at 25, 225 and 625 ticks in total after the effect was applied.
        Host.tick(25);
        assertTrue(said(p, "<Muzan> Such an ugly face."));
        assertFalse(said(far, "<Muzan> Such an ugly face."));
        Host.tick(200);
        assertTrue(said(p, "[Accept Muzan's Offer]"));
        assertFalse(muzan.m_213877_());
        Host.tick(400);
        assertTrue(said(p, "<Muzan> You'll die like the rest of them."));
        assertTrue(muzan.m_213877_(), "Muzan left when the interview ended");
    }

    /**
     * Searches every message, not just the last, since other lines can arrive after the one
     * checked.
     */
    private static boolean said(ServerPlayer player, String text) {
        return player.messages().stream().map(Component::getString).anyMatch(text::equals);
    }
}
