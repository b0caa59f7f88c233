package net.valnolio.kiba.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.network.client.S2C_ScreenshakePacket;
import net.valnolio.kiba.network.client.S2C_SpawnMarechiScentPacket;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Host;

class DemonHandlersTest {
    /**
     * Spawns an Ubuyashiki next to `near` with Marechi blood.
     */
    private static Entity marechiNear(Entity near) {
        Entity human = TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:ubuyashiki"), near);
        TestSupport.setBloodType(human, "Marechi");
        return human;
    }

    // A KnY demon mob made a demon before it joins the level (so EntityJoinLevelEvent sees the demon effect).
    private static Mob demonJoins(ServerPlayer near, boolean killedHuman) {
        Mob demon = (Mob) TestSupport.type("kimetsunoyaiba:demon").m_20615_(near.m_9236_());
        // It is placed 6 blocks along x from the player.
        demon.setPos(near.m_20185_() + 6, 64, 0);
        TestSupport.makeDemon(demon);
        if (killedHuman) {
            // The flag is written before joining so the join handler sees a past human kill.
            demon.getPersistentData().m_128379_("valnolio:hasKilledHuman", true);
        }
        near.m_9236_().m_7967_(demon);
        return demon;
    }

    /**
     * True if the client has received any packet of that class so far.
     */
    private static boolean received(Class<?> message) {
        return Client.received().stream().anyMatch(message::isInstance);
    }

    // A demon player near Marechi blood is sent its scent, which the client draws as particles.
    @Test
    void demonSmellsMarechiBlood() {
        ServerPlayer p = TestSupport.joinAt("MarechiNose", 794000);
        marechiNear(p);
        // The player becomes a demon only after the Marechi is near, and the scent must arrive
        // within 10 ticks.
        TestSupport.makeDemon(p);
        Host.tick(10);
        assertTrue(received(S2C_SpawnMarechiScentPacket.class));
        assertFalse(Client.level().particles().isEmpty());
    }

    // A KnY demon mob drops a plain target for a nearer Marechi.
    @Test
    void demonMobHuntsMarechi() {
        ServerPlayer p = TestSupport.joinAt("MarechiBait", 795000);
        // Standard blood makes the player a plain target.
        TestSupport.setBloodType(p, "Standard");
        Mob demon = (Mob) TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:demon"), p);
        demon.m_6710_(p);
        Entity marechi = marechiNear(demon);
        // The player moves 10 blocks away, so the Marechi next to the demon is nearer.
        p.setPos(794990, 64, 0);
        Host.tick(20);
        assertSame(marechi, demon.m_5448_());
    }

    // Only demons smell Marechi blood, and only KnY demons hunt it.
    @Test
    void marechiDrawsOnlyDemons() {
        ServerPlayer p = TestSupport.joinAt("MarechiHuman", 796000);
        Mob zombie = TestSupport.spawnNear(EntityType.ZOMBIE, p);
        // A zombie is no demon: no scent reaches the player and the zombie takes no target.
        marechiNear(zombie);
        Host.tick(20);
        assertFalse(received(S2C_SpawnMarechiScentPacket.class));
        assertNull(zombie.m_5448_());
    }

    // overwhelming_presence gives Slowness, Weakness and Mining Fatigue II and shakes a player's screen.
    @Test
    void overwhelmingPresenceOppresses() {
        ServerPlayer p = TestSupport.joinAt("Overwhelmed", 797000);
        p.m_7292_(new MobEffectInstance(ModMobEffects.OVERWHELMING_PRESENCE.get(), 100));
        Host.tick();
        // Amplifier 1 on each effect means level II.
        assertEquals(1, p.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(1, p.m_21124_(MobEffects.f_19613_).m_19564_());
        assertEquals(1, p.m_21124_(MobEffects.f_19599_).m_19564_());
        assertTrue(received(S2C_ScreenshakePacket.class));
    }

    // A demon mob that never killed a human joins as a lasting peaceful demon, not `oni`, until it kills a villager.
    @Test
    void innocentDemonMobIsPeacefulUntilItKillsAHuman() {
        Mob demon = demonJoins(TestSupport.joinAt("PeaceWatcher", 798000), false);
        // Duration -1 is an infinite effect.
        assertEquals(-1, demon.m_21124_(ModMobEffects.PEACEFUL_DEMON.get()).m_19557_());
        assertFalse(demon.getPersistentData().m_128471_("oni"));
        // 1000 damage from the demon kills the villager at once, so the kill counts as the
        // demon's.
        TestSupport.spawnNear(EntityType.VILLAGER, demon).m_6469_(new DamageSource(new DamageType("mob"), demon, demon), 1000);
        assertFalse(demon.m_21023_(ModMobEffects.PEACEFUL_DEMON.get()));
        // A human kill sets both oni and the kill flag.
        assertTrue(demon.getPersistentData().m_128471_("oni") && demon.getPersistentData().m_128471_("valnolio:hasKilledHuman"));
    }

    // Killing a non-human keeps the peace; a demon mob that once killed a human joins as `oni`.
    @Test
    void onlyHumanKillsEndPeace() {
        ServerPlayer p = TestSupport.joinAt("PeaceKept", 799000);
        Mob demon = demonJoins(p, false);
        // Killing a zombie is no human kill, so the peace holds.
        TestSupport.spawnNear(EntityType.ZOMBIE, demon).m_6469_(new DamageSource(new DamageType("mob"), demon, demon), 1000);
        assertTrue(demon.m_21023_(ModMobEffects.PEACEFUL_DEMON.get()));
        // This second demon joins with the kill flag already set.
        Mob killer = demonJoins(p, true);
        assertFalse(killer.m_21023_(ModMobEffects.PEACEFUL_DEMON.get()));
        assertTrue(killer.getPersistentData().m_128471_("oni"));
    }

    // Slayers (kimetsunoyaiba:tag_hashira) keep a human target but take no peaceful demon as one.
    @Test
    void slayersLeavePeacefulDemonsAlone() {
        ServerPlayer p = TestSupport.joinAt("PeaceSpared", 800000);
        // Rengoku carries the kimetsunoyaiba:tag_hashira tag.
        Mob hashira = (Mob) TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:rengoku"), p);
        hashira.m_6710_(p);
        assertSame(p, hashira.m_5448_());
        // The player becomes a lasting peaceful demon.
        p.m_7292_(new MobEffectInstance(ModMobEffects.PEACEFUL_DEMON.get(), -1));
        // The same target is set again, and now it is refused and the target is left empty.
        hashira.m_6710_(p);
        assertNull(hashira.m_5448_());
    }
}
