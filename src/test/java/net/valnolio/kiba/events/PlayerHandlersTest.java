/*
 * Checks the player event handlers. A rank-12 slayer gets sprint_boost after 60 sprinting ticks,
 * and a boosted jump becomes a leap that starts leap_cooldown. The game rules and a non-zero skill
 * value block both, and Ubuyashiki makes a join offer or turns the player away. Every rule change
 * here goes through the server-wide rule helper and is set back to true before the next assertion.
 */
package net.valnolio.kiba.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameRules;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.gamerules.ModGamerules;
import org.junit.jupiter.api.Test;
import standin.Host;

class PlayerHandlersTest {
    /**
     * Sets a boolean rule on the single Host server, so the change reaches every player until it
     * is set back.
     */
    private static void rule(GameRules.Key<GameRules.BooleanValue> rule, boolean value) {
        Host.server().m_129900_().m_46170_(rule).m_46246_(value, Host.server());
    }

    /**
     * back counts from the end of the player's chat log: 1 is the newest message, 2 the one before
     * it.
     */
    private static String said(ServerPlayer p, int back) {
        return p.messages().get(p.messages().size() - back).getString();
    }

    private static boolean boosted(ServerPlayer p) {
        return p.m_21023_(ModMobEffects.SPRINT_BOOST.get());
    }

    // A rank-12 slayer sprinting 60 ticks gets sprint_boost XIII (speed x1.8); it ends with the sprint.
    @Test
    void longSprintGivesSprintBoost() {
        ServerPlayer p = Host.join("Sprinter", 0);
        TestSupport.makeSlayer(p, 12);
        p.setSprinting(true);
        // After 59 ticks the boost is still absent, so the speed read here is the unboosted base
        // that the 1.8 factor is checked against.
        Host.tick(59);
        double speed = p.m_21051_(Attributes.f_22279_).m_22135_();
        assertFalse(boosted(p));
        Host.tick();
        // Amplifier 12 shows as level XIII, and it appears on exactly the sixtieth tick.
        assertEquals(12, p.m_21124_(ModMobEffects.SPRINT_BOOST.get()).m_19564_());
        assertEquals(speed * 1.8, p.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
        p.setSprinting(false);
        // One tick after sprinting stops is enough for the boost to be taken away.
        Host.tick();
        assertFalse(boosted(p));
    }

    // A boosted jump leaps (rank 12: power 1 at 60 degrees) and starts leap_cooldown; on cooldown a jump is plain.
    @Test
    void boostedJumpLeaps() {
        ServerPlayer p = Host.join("Leaper", 0);
        TestSupport.makeSlayer(p, 12);
        p.setSprinting(true);
        Host.tick(60);
        p.m_6135_();
        // Power 1 at 60 degrees gives sin(60°), about 0.866, in this component and cos(60°) = 0.5
        // in the next.
        assertEquals(Math.sin(Math.toRadians(60)), p.m_20184_().f_82480_, 1e-9);
        assertEquals(0.5, p.m_20184_().f_82481_, 1e-9);
        assertEquals(100, p.m_21124_(ModMobEffects.LEAP_COOLDOWN.get()).m_19557_());
        p.m_6135_();
        // The second call lands during leap_cooldown and gives 0.42, the plain vanilla jump value.
        assertEquals(0.42, p.m_20184_().f_82480_, 1e-9);
    }

    // No sprint boost while a skill is in use or with its rule off; no leap with the leap rule off.
    @Test
    void boostAndLeapNeedTheirRulesAndNoSkill() {
        ServerPlayer p = Host.join("NoBoost", 0);
        TestSupport.makeSlayer(p, 12);
        p.setSprinting(true);
        // A non-zero skill blocks the boost for these 60 ticks; clearing it afterwards leaves the
        // rule as the only block for the next 60.
        p.getPersistentData().m_128347_("skill", 3);
        Host.tick(60);
        p.getPersistentData().m_128347_("skill", 0);
        rule(ModGamerules.ENABLE_SPRINT_BOOST_RULE, false);
        Host.tick(60);
        rule(ModGamerules.ENABLE_SPRINT_BOOST_RULE, true);
        // No boost after 120 sprinting ticks shows that neither blocked stretch earned it.
        assertFalse(boosted(p));
        // With skill 0 and the rule back on, 60 more ticks give the boost, yet the call made with
        // the leap rule off still gives the plain 0.42.
        Host.tick(60);
        rule(ModGamerules.ENABLE_LEAP_RULE, false);
        p.m_6135_();
        rule(ModGamerules.ENABLE_LEAP_RULE, true);
        assertTrue(boosted(p));
        assertEquals(0.42, p.m_20184_().f_82480_, 1e-9);
    }

    // Right-clicking Ubuyashiki offers to join, with a button running /valnolio acceptSlayerOffer.
    @Test
    void ubuyashikiOffersToJoin() {
        ServerPlayer p = TestSupport.joinAt("UbuGuest", 792000);
        Host.interact(p, TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:ubuyashiki"), p), InteractionHand.MAIN_HAND);
        // The offer is the second-newest message; the newest carries the button.
        assertEquals("Ubuyashiki: Will you join the Demon Slayer Corps and protect the people from demons?", said(p, 2));
        // The button is the first sibling of the newest message, and its click event holds the
        // accept command.
        assertEquals("/valnolio acceptSlayerOffer", p.messages().get(p.messages().size() - 1).getSiblings().get(0).getStyle().getClickEvent().getValue());
    }

    // Ubuyashiki ignores the off hand and a disabled rule, and turns away demons and slayers.
    @Test
    void ubuyashikiTurnsAwayDemonsAndSlayers() {
        ServerPlayer p = TestSupport.joinAt("UbuRefused", 793000);
        Entity ubuyashiki = TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:ubuyashiki"), p);
        // Neither the off-hand use nor the main-hand use with the rule off may add a message, so
        // the log must stay at this size.
        int before = p.messages().size();
        Host.interact(p, ubuyashiki, InteractionHand.OFF_HAND);
        rule(ModGamerules.ENABLE_UBUYASHIKI_JOIN_RULE, false);
        Host.interact(p, ubuyashiki, InteractionHand.MAIN_HAND);
        rule(ModGamerules.ENABLE_UBUYASHIKI_JOIN_RULE, true);
        assertEquals(before, p.messages().size());
        TestSupport.makeDemon(p);
        Host.interact(p, ubuyashiki, InteractionHand.MAIN_HAND);
        assertEquals("Ubuyashiki: A demon cannot join the Demon Slayer Corps.", said(p, 1));
        TestSupport.makeSlayer(p, 1);
        Host.interact(p, ubuyashiki, InteractionHand.MAIN_HAND);
        assertEquals("You already belong to the Demon Slayer Corps.", said(p, 1));
    }
}
