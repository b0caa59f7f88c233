/*
 * Checks the death mixins that turn kills into ranks. Each demon a slayer kills adds to
 * KILL_POINT_2, and passing a threshold grants the matching valnolio:slayer_ranks advancement and
 * PlayerLevel. A demon player's human kills add to KILL_POINT_1 toward demon_ranks. Each test puts
 * its player at its own x position, and every kill is a player-attack hit of 1000.
 */
package net.valnolio.kiba.mixintest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameRules;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.util.AdvancementHelper;
import org.junit.jupiter.api.Test;
import standin.Host;

// Death ranking: DeathDemonProcedureMixin (slayer ranks) and DeathKisatsutaiProcedureMixin (demon ranks).
class DeathRankingMixinTest {
    /**
     * RANKS[i] and PAST[i] pair up: the rank comes only once KILL_POINT_2 is above PAST[i], not
     * when it equals it.
     */
    private static final String[] RANKS = {"mizunoto", "mizunoe", "kanoto", "kanoe", "tsuchinoto", "tsuchinoe", "hinoto", "hinoe", "kinoto", "kinoe", "hashira"};
    private static final int[] PAST = {5, 15, 30, 50, 75, 100, 130, 160, 200, 240, 300};

    @Test
    void slayerKillingDemonsPastFivePointsBecomesMizunoto() {
        ServerPlayer p = slayer("RankKiller", 91000);
        // One point per kill: after five kills the count is 5, which is not past the first
        // threshold, and the sixth kill makes 6.
        for (int kill = 1; kill <= 6; kill++) {
            assertFalse(has(p, "valnolio:slayer_ranks/mizunoto"), "after " + (kill - 1) + " kills");
            killDemon(p);
        }
        assertEquals(6, vars(p).KILL_POINT_2);
        assertTrue(has(p, "valnolio:slayer_ranks/mizunoto"));
        assertEquals(1, vars(p).PlayerLevel);
    }

    @Test
    void eachSlayerRankNeedsItsThresholdPassed() {
        ServerPlayer p = slayer("RankClimber", 92000);
        for (int i = 0; i < RANKS.length; i++) {
            // Starting one below the threshold means the first kill reaches it exactly (4 becomes
            // 5 for mizunoto, no rank) and the second kill passes it (6).
            vars(p).KILL_POINT_2 = PAST[i] - 1;
            killDemon(p);
            assertFalse(has(p, "valnolio:slayer_ranks/" + RANKS[i]), RANKS[i] + " at " + PAST[i]);
            killDemon(p);
            if (i == RANKS.length - 1) { // hashira also needs demon_kill_count_50 or kill_12_moons
                assertFalse(has(p, "valnolio:slayer_ranks/hashira"));
                AdvancementHelper.grantAdvancement(p, new ResourceLocation("kimetsunoyaiba:demon_kill_count_50"));
                // The grant alone does not give hashira; it is checked on a kill, so one more kill
                // follows.
                killDemon(p);
            }
            assertTrue(has(p, "valnolio:slayer_ranks/" + RANKS[i]), RANKS[i] + " past " + PAST[i]);
        }
        // After all eleven ranks PlayerLevel ends at 12.
        assertEquals(12, vars(p).PlayerLevel);
    }

    @Test
    void aStrongTwelveKizukiCountsSquaredAndGrantsKill12Moons() {
        ServerPlayer p = slayer("MoonSlayer", 93500);
        LivingEntity akaza = (LivingEntity) TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:akaza"), p);
        // Amplifier 2 for 200 ticks makes this akaza the strong case.
        akaza.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 2));
        akaza.m_6469_(p.m_269291_().playerAttack(p), 1000);
        // The slayer started at 0, so this single kill is worth 4 points, against 1 for a plain
        // demon.
        assertEquals(4, vars(p).KILL_POINT_2);
        assertTrue(has(p, "kimetsunoyaiba:kill_12_moons"));
    }

    @Test
    void noSlayerRankOutsideTheCorpsOrWithTheRuleOff() {
        ServerPlayer p = Host.join("RankOutsider", 0);
        p.setPos(93000, 64, 0);
        // Not yet in the corps: the kill must leave the 5 points unchanged.
        vars(p).KILL_POINT_2 = 5;
        killDemon(p);
        assertEquals(5, vars(p).KILL_POINT_2);
        TestSupport.makeSlayer(p, 0);
        GameRules.BooleanValue rule = p.m_9236_().m_46469_().m_46170_(ModGamerules.ENABLE_CUSTOM_RANKING_RULE);
        rule.m_46246_(false, Host.server());
        // finally turns the rule back on even if the kill throws, since later tests share it.
        try {
            killDemon(p);
        } finally {
            rule.m_46246_(true, Host.server());
        }
        assertFalse(has(p, "valnolio:slayer_ranks/mizunoto"));
    }

    @Test
    void demonPlayerKillingAHumanPastTwentyPointsBecomesLowerMoonSix() {
        ServerPlayer oni = Host.join("RankOni", 0);
        oni.setPos(94000, 64, 0);
        oni.getPersistentData().m_128379_("oni", true);
        // One human kill takes 20 to 21, which passes twenty and gives lower_moon_six with
        // PlayerLevel 6.
        vars(oni).KILL_POINT_1 = 20;
        ServerPlayer human = Host.join("RankHuman", 0);
        human.setPos(94002, 64, 0);
        human.m_6469_(oni.m_269291_().playerAttack(oni), 1000);
        assertEquals(21, vars(oni).KILL_POINT_1);
        assertTrue(has(oni, "valnolio:demon_ranks/lower_moon_six"));
        assertEquals(6, vars(oni).PlayerLevel);
    }

    private static ServerPlayer slayer(String name, double x) {
        ServerPlayer p = Host.join(name, 0);
        p.setPos(x, 64, 0);
        TestSupport.makeSlayer(p, 0);
        return p;
    }

    private static void killDemon(ServerPlayer p) {
        // Spawns a new kimetsunoyaiba:demon on every call and hits it once as the player.
        TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:demon"), p).m_6469_(p.m_269291_().playerAttack(p), 1000);
    }

    private static boolean has(ServerPlayer p, String advancement) {
        return AdvancementHelper.hasAdvancement(p, new ResourceLocation(advancement));
    }

    private static KimetsunoyaibaModVariables.PlayerVariables vars(ServerPlayer p) {
        return p.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }
}
