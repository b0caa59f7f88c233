/*
 * Runs Kimetsunoyaiba's ChangeToOni procedure on a joined player and steps the server to the exact
 * tick where the delayed transformation completes. It then checks the resulting demon state and
 * the advancement granted.
 */
package net.valnolio.kiba.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.ChangeToOniProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.util.AdvancementHelper;
import org.junit.jupiter.api.Test;
import standin.Host;

class DemonTransformationTest {
    /**
     * A player counts as a demon here exactly when it has the Kimetsunoyaiba DEMON effect.
     */
    private static boolean demon(ServerPlayer p) {
        return p.m_21023_(KimetsunoyaibaModMobEffects.DEMON.get());
    }

    // With manga-accurate transformation on, KnY's ChangeToOni starts a 100-tick transformation (nausea),
    // which ends in a peaceful demon who earned kimetsunoyaiba:become_demon.
    @Test
    void changeToOniTransformsIntoPeacefulDemonAfterTheTimer() {
        ServerPlayer p = Host.join("Transforming", 0);
        ChangeToOniProcedure.execute(p);
        assertTrue(p.m_21023_(MobEffects.f_19604_));
        // After 99 ticks there is still no demon and after the 100th there is, which pins the
        // timer to the exact tick.
        Host.tick(99);
        assertFalse(demon(p));
        Host.tick();
        assertTrue(demon(p) && p.m_21023_(ModMobEffects.PEACEFUL_DEMON.get()));
        assertTrue(AdvancementHelper.hasAdvancement(p, new ResourceLocation("kimetsunoyaiba", "become_demon")));
    }
}
