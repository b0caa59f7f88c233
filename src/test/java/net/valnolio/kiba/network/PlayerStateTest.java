/*
 * Checks the mod's per-player state and key handling from client key to server and back. A blood
 * type is rolled at login and kept, with PlayerVariables, over death and End return. The R and G
 * regeneration keys, V for transparent world, Z for the rank-based dash and X for sense are each
 * tested, along with their locks, cooldowns, game rule and hunger stop. Client.pressKey, holdKey
 * and releaseKey act as the client player, Host.tick runs the server, and tests check
 * Client.player() wherever state must be synced. The join helper puts each player at its own x and
 * grants any listed advancements first.
 */
package net.valnolio.kiba.network;

import static net.valnolio.kiba.keybind.DemonRegenerationKeyHandler.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.capabilities.BloodType;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.client.TransparentWorldInfoManager;
import net.valnolio.kiba.client.shader.SenseShaderManager;
import net.valnolio.kiba.core.init.ModEntities;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.network.client.S2C_PlaySenseEffectPacket;
import net.valnolio.kiba.network.client.S2C_SyncTransparentWorldPacket;
import net.valnolio.kiba.util.AdvancementHelper;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Host;

class PlayerStateTest {
    /**
     * Capability handles for the mod's PlayerVariables and BloodType, read through cap below.
     */
    private static final Capability<PlayerVariables> VARS = PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY;
    private static final Capability<BloodType> BLOOD = BloodType.Provider.BLOOD_TYPE_CAPABILITY;

    private static ServerPlayer join(String name, int x, String... advancements) {
        ServerPlayer p = Host.join(name, 0);
        p.setPos(x, 64, 0);
        for (String id : advancements) {
            AdvancementHelper.grantAdvancement(p, new ResourceLocation(id));
        }
        return p;
    }

    /**
     * orElse(null) turns an absent capability into null, which the Muzan checks rely on.
     */
    private static <T> T cap(Entity e, Capability<T> c) {
        return e.getCapability(c).orElse(null);
    }

    /**
     * Takes the key of the newest message, or an empty string when there is none; each message is
     * cast to MutableComponent.
     */
    private static String said(List<Component> messages) {
        return messages.isEmpty() ? "" : ((MutableComponent) messages.get(messages.size() - 1)).getKey();
    }

    private static Mob muzanNear(ServerPlayer p) {
        // KnY's own kimetsunoyaiba:muzan, looked up by id, not the mod's MuzanEntity.
        return (Mob) TestSupport.spawnNear(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("kimetsunoyaiba:muzan")), p);
    }

    @Test
    void loginRollsBloodTypeForClientAndDeathOrEndReturnKeepsVariables() {
        ServerPlayer p = join("LoginRoll", 31000);
        String rolled = cap(p, BLOOD).bloodType;
        // Only Standard or Marechi may be rolled, and the client copy must match the server's.
        assertTrue(rolled.equals("Standard") || rolled.equals("Marechi"), rolled);
        assertEquals(rolled, cap(Client.player(), BLOOD).bloodType);
        // Login also sends the transparent-world sync packet.
        assertTrue(Client.received().stream().anyMatch(S2C_SyncTransparentWorldPacket.class::isInstance));
        LivingEntity mob = ModEntities.VALNOLIO_MUZAN.get().m_20615_(p.m_9236_());
        // A mob gets a BloodType but no PlayerVariables.
        assertNotNull(cap(mob, BLOOD));
        assertNull(cap(mob, VARS));

        cap(p, VARS).skill = "kept";
        cap(p, BLOOD).bloodType = "Marechi";
        // Magic damage of 1000 kills the player before the death respawn.
        p.m_6469_(p.m_269291_().magic(), 1000);
        // false is the death respawn and true, below, the return from the End; both new players
        // must carry the old values, and the client copy must follow.
        ServerPlayer q = Host.server().m_6846_().respawn(p, false);
        assertEquals("kept", cap(q, VARS).skill);
        assertEquals("Marechi", cap(q, BLOOD).bloodType);
        assertEquals("Marechi", cap(Client.player(), BLOOD).bloodType);
        ServerPlayer fromEnd = Host.server().m_6846_().respawn(q, true);
        assertEquals("kept", cap(fromEnd, VARS).skill);
        assertEquals("Marechi", cap(fromEnd, BLOOD).bloodType);
    }

    @Test
    void holdingRHealsAMasteredDemonUntilReleased() {
        ServerPlayer p = join("RegenPresser", 32000, "valnolio:demon_regeneration_advancement_1");
        TestSupport.makeDemon(p);
        // From health 10, ten held ticks must heal more than 2.
        p.m_21153_(10);
        Client.holdKey(demonRegenerationKey);
        Host.tick(10);
        assertTrue(p.m_21223_() > 12, "health " + p.m_21223_());
        assertTrue(Client.player().m_21023_(ModMobEffects.DEMON_REGENERATION.get()));
        Client.releaseKey(demonRegenerationKey);
        // Release alone ends the effect and clears PRESS_REGEN, with no tick in between.
        assertFalse(p.m_21023_(ModMobEffects.DEMON_REGENERATION.get()));
        assertFalse(p.getPersistentData().m_128471_("PRESS_REGEN"));
    }

    // Held past one effect length (20 ticks), R repeats and keeps healing; released, the effect ends for good.
    @Test
    void heldRKeepsHealing() {
        ServerPlayer p = join("RegenHolder", 32500, "valnolio:demon_regeneration_advancement_1");
        TestSupport.makeDemon(p);
        // From health 1, 40 held ticks run past two 20-tick effect lengths, and the next 20 ticks
        // must still heal more than 2.
        p.m_21153_(1);
        Client.holdKey(demonRegenerationKey);
        Host.tick(40);
        float health = p.m_21223_();
        Host.tick(20);
        assertTrue(p.m_21223_() > health + 2, health + " -> " + p.m_21223_());
        Client.releaseKey(demonRegenerationKey);
        Host.tick();
        assertFalse(p.m_21023_(ModMobEffects.DEMON_REGENERATION.get()));
    }

    @Test
    void gTogglesRegenerationOnceMastered() {
        // advancement_6 unlocks the toggle; each press flips TOGGLE_REGEN and reports the new
        // state on the action bar.
        ServerPlayer p = join("RegenToggler", 33000, "valnolio:demon_regeneration_advancement_6");
        Client.pressKey(toggleRegenerationKey);
        assertTrue(p.getPersistentData().m_128471_("TOGGLE_REGEN"));
        assertEquals("valnolio.message.toggle_regen_on", said(p.actionBar()));
        Client.pressKey(toggleRegenerationKey);
        assertFalse(p.getPersistentData().m_128471_("TOGGLE_REGEN"));
        assertEquals("valnolio.message.toggle_regen_off", said(p.actionBar()));
    }

    @Test
    void vTurnsTransparentWorldOnWithSightStrengthDodgeAndMobSkills() {
        ServerPlayer p = join("WorldSeer", 34000, "kimetsunoyaiba:transparent_world");
        Client.pressKey(toggleTransparentWorldKey);
        assertTrue(cap(p, VARS).transparentWorldActive);
        assertTrue(cap(Client.player(), VARS).transparentWorldActive);
        Mob muzan = muzanNear(p);
        // mode 3 set on Muzan's data must show up in the client-side skill info after 4 ticks,
        // along with the type kokketsukikyoku.
        muzan.getPersistentData().m_128347_("mode", 3);
        Host.tick(4);
        assertTrue(Client.player().m_21023_(MobEffects.f_19611_));
        TransparentWorldInfoManager.SkillInfo info = TransparentWorldInfoManager.getSkillInfo(muzan.m_19879_()).orElseThrow();
        assertEquals(3, info.mode());
        assertEquals("kokketsukikyoku", info.type());

        float before = muzan.m_21223_();
        Host.attack(p, muzan);
        float lost = before - muzan.m_21223_();
        // Either of two amounts is accepted: 1.25, or 1.875, which is 1.25 × 1.5.
        assertTrue(lost == 1.25f || lost == 1.875f, "lost " + lost);
        int dodged = 0;
        // Thirty mob hits of 0.1, each followed by 10 ticks; a health value left unchanged counts
        // as a dodge.
        for (int i = 0; i < 30; i++, Host.tick(10)) {
            float health = p.m_21223_();
            p.m_6469_(new DamageSource(new DamageType("mob"), muzan, muzan), 0.1f);
            dodged += p.m_21223_() == health ? 1 : 0;
        }
        // The dodge is left to chance, so it must happen sometimes but not on all 30 hits.
        assertTrue(dodged > 0 && dodged < 30, "dodged " + dodged);

        // Pressing V again turns it off on the client and removes the server effect.
        Client.pressKey(toggleTransparentWorldKey);
        assertFalse(cap(Client.player(), VARS).transparentWorldActive);
        assertFalse(p.m_21023_(MobEffects.f_19611_));
    }

    @Test
    void zDashesByRankThenCurvesTowardTheLook() {
        ServerPlayer p = join("Dasher", 35000);
        cap(p, KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY).PlayerLevel = 6;
        Client.pressKey(activateDashKey);
        // Rank 6 gives a dash of 1.75 in this component and a 37-tick DASH_COOLDOWN.
        assertEquals(1.75, p.m_20184_().f_82481_, 1e-6);
        assertEquals(37, p.m_21124_(ModMobEffects.DASH_COOLDOWN.get()).m_19557_());
        assertTrue(Client.player().m_21023_(MobEffects.f_19609_));
        // Counts the existing particles so only those spawned after the dash are searched.
        int seen = p.m_9236_().particles().size();
        // Adds 1 upward and turns the yaw to 90, so the next tick must bend the motion toward the
        // new look without speeding the dash past 1.75.
        p.m_20256_(p.m_20184_().m_82520_(0, 1, 0));
        p.setYRot(90);
        Host.tick();
        assertTrue(p.m_20184_().f_82479_ < -0.1, "motion " + p.m_20184_());
        assertTrue(p.m_20184_().m_165924_() <= 1.75, "a rising dash sped up: " + p.m_20184_());
        assertTrue(p.m_9236_().particles().subList(seen, p.m_9236_().particles().size()).stream()
                .anyMatch(r -> r.type() == ParticleTypes.f_123762_));
    }

    @Test
    void xPlaysSenseOnTheClient() {
        ServerPlayer p = join("Senser", 36000);
        Client.pressKey(activateSenseKey);
        // Sense starts a 400-tick cooldown and marks the client player as glowing in the sense
        // shader.
        assertEquals(400, p.m_21124_(ModMobEffects.SENSE_COOLDOWN.get()).m_19557_());
        assertTrue(SenseShaderManager.isEntityGlowing(Client.player()));
    }

    @Test
    void keysDoNothingWithoutMasteryOrRank() {
        ServerPlayer p = join("Novice", 38000);
        // With no advancements, V and G only answer with locked messages on the action bar.
        Client.pressKey(toggleTransparentWorldKey);
        assertFalse(cap(Client.player(), VARS).transparentWorldActive);
        assertEquals("valnolio.message.transparent_world.locked", said(p.actionBar()));
        Client.pressKey(toggleRegenerationKey);
        assertEquals("valnolio.message.toggle_regen_locked", said(p.actionBar()));
        // R from a non-demon answers dont_use in chat; as a demon without mastery it answers
        // not_mastered.
        Client.pressKey(demonRegenerationKey);
        assertEquals("valnolio.message.dont_use", said(p.messages()));
        TestSupport.makeDemon(p);
        p.m_21153_(10);
        Client.pressKey(demonRegenerationKey);
        assertEquals("valnolio.message.not_mastered", said(p.messages()));
        // The default PlayerLevel gives no dash, so no cooldown starts.
        Client.pressKey(activateDashKey);
        assertFalse(p.m_21023_(ModMobEffects.DASH_COOLDOWN.get()));
    }

    @Test
    void cooldownGameRuleAndHungerStopDashSenseAndWorld() {
        ServerPlayer p = join("CooledDown", 39000, "kimetsunoyaiba:transparent_world");
        cap(p, KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY).PlayerLevel = 12;
        GameRules.BooleanValue dashRule = p.m_9236_().m_46469_().m_46170_(ModGamerules.ENABLE_DASH_RULE);
        // With the dash rule off no cooldown starts; the rule is back on before the check.
        dashRule.m_46246_(false, Host.server());
        Client.pressKey(activateDashKey);
        dashRule.m_46246_(true, Host.server());
        assertFalse(p.m_21023_(ModMobEffects.DASH_COOLDOWN.get()));
        // These presses start the dash and sense cooldowns.
        Client.pressKey(activateDashKey);
        Client.pressKey(activateSenseKey);
        // Motion is zeroed so a second dash would show up as movement.
        p.m_20256_(Vec3.f_82478_);
        Client.pressKey(activateDashKey);
        Client.pressKey(activateSenseKey);
        assertEquals(0, p.m_20184_().m_82553_());
        // Only the first sense press sent S2C_PlaySenseEffectPacket; the second fell inside its
        // cooldown.
        assertEquals(1, Client.received().stream().filter(S2C_PlaySenseEffectPacket.class::isInstance).count());

        Client.pressKey(toggleTransparentWorldKey);
        // Food level 0 for one tick switches transparent world off with the no_hunger message.
        p.m_36324_().setFoodLevel(0);
        Host.tick();
        assertFalse(cap(Client.player(), VARS).transparentWorldActive);
        assertEquals("valnolio.message.transparent_world.no_hunger", said(p.actionBar()));
    }
}
