/*
 * Checks the mixins on KnY's demon-slayer mark and Yorichi potion while the player holds one of
 * the mod's swords. The mark key awakens the mark and Yorichi and puts overwhelming_presence on
 * nearby mobs, but during the presence cooldown it only warns. The potion's start applies an
 * effect and plays a sound, and Yorichi's swings hold back while a Muzan has muzan_interview.
 * holding puts a named player at a given x with the sword in the main hand, and pressMarkKey calls
 * the KnY key procedure directly.
 */
package net.valnolio.kiba.mixintest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModEnchantments;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.KeyDemonSlayerMarkOnKeyPressedProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModEntities;
import net.valnolio.kiba.core.init.ModItems;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.entity.MuzanEntity;
import net.valnolio.kiba.util.AdvancementHelper;
import org.junit.jupiter.api.Test;
import standin.Host;

// KeyDemonSlayerMarkOnKeyPressedProcedureMixin, PotionYorichiPotionStartedappliedProcedureMixin, PotionYorichiOnPotionActiveTickProcedureMixin.
class DemonSunMarkMixinsTest {
    @Test
    void markKeyWithTheDemonSunSwordAwakensTheMarkAndOverwhelmsNeighbours() {
        ServerPlayer p = holding("MarkAwakener", 96000, ModItems.DEMON_SUN_NICHIRIN_SWORD.get());
        AdvancementHelper.grantAdvancement(p, new ResourceLocation("kimetsunoyaiba:demon_slayer_mark"));
        AdvancementHelper.grantAdvancement(p, new ResourceLocation("kimetsunoyaiba:crimson_red_nichirin_blade"));
        // Spawned before the press, so it is already a neighbour when the presence goes out.
        Monster zombie = TestSupport.spawnNear(EntityType.ZOMBIE, p);
        pressMarkKey(p);
        assertTrue(p.m_21023_(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get()));
        assertTrue(p.m_21023_(KimetsunoyaibaModMobEffects.POTION_YORICHI.get()));
        // The press starts the cooldown on the player, while the presence itself lands only on the
        // zombie, as the next two checks require.
        assertTrue(p.m_21023_(ModMobEffects.OVERWHELMING_PRESENCE_COOLDOWN.get()));
        assertTrue(zombie.m_21023_(ModMobEffects.OVERWHELMING_PRESENCE.get()));
        assertFalse(p.m_21023_(ModMobEffects.OVERWHELMING_PRESENCE.get()));
        // After the press the held stack carries the crimson red blade enchantment at level 2.
        assertEquals(2, p.m_21205_().getEnchantmentLevel(KimetsunoyaibaModEnchantments.CRIMSON_RED_BLADE.get()));
    }

    @Test
    void markKeyDuringThePresenceCooldownOnlyWarns() {
        ServerPlayer p = holding("MarkCoolingDown", 96100, ModItems.DEMON_SUN_NICHIRIN_SWORD.get());
        AdvancementHelper.grantAdvancement(p, new ResourceLocation("kimetsunoyaiba:demon_slayer_mark"));
        // 600 ticks of cooldown are already running when the key is pressed.
        p.m_7292_(new MobEffectInstance(ModMobEffects.OVERWHELMING_PRESENCE_COOLDOWN.get(), 600, 0));
        pressMarkKey(p);
        assertFalse(p.m_21023_(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get()));
        // Compared as resolved text, so the check holds whatever the translation gives.
        assertEquals(Component.m_237115_("valnolio.message.presence_cooldown").getString(), p.actionBar().get(p.actionBar().size() - 1).getString());
    }

    @Test
    void yorichiPotionWithTheDemonSunSwordStartsWithSpeedAndWitherDeath() {
        ServerPlayer p = holding("YorichiStarter", 96200, ModItems.DEMON_SUN_NICHIRIN_SWORD.get());
        // The checks follow with no tick, so the start procedure must run when the potion is
        // applied.
        p.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.POTION_YORICHI.get(), 200, 0));
        assertTrue(p.m_21023_(MobEffects.f_19596_));
        // The sound must match both the event and the whole-number x 96200 where this player
        // stands, so sounds from other players do not count.
        assertTrue(p.m_9236_().sounds().stream().anyMatch(s -> s.sound() == SoundEvents.f_12556_ && (int) s.x() == 96200));
    }

    @Test
    void yorichiSwingsHoldBackWhileMuzanInterviews() {
        ServerPlayer p = holding("YorichiBeforeMuzan", 96300, ModItems.VALNOLIO_NICHIRIN_SWORD.get());
        p.setYRot(-90);
        Monster zombie = TestSupport.spawnNear(EntityType.ZOMBIE, p);
        MuzanEntity muzan = TestSupport.spawnNear(ModEntities.VALNOLIO_MUZAN.get(), zombie);
        muzan.setPos(p.m_20185_() - 8, 64, 0);
        // 1000 ticks of interview outlast the first 20-tick wait; the effect is then removed by
        // hand.
        muzan.m_7292_(new MobEffectInstance(ModMobEffects.MUZAN_INTERVIEW.get(), 1000, 0));
        p.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.POTION_YORICHI.get(), 200, 0));
        Host.tick(20);
        // While Muzan interviews, twenty Yorichi ticks leave the zombie at full health.
        assertEquals(zombie.m_21233_(), zombie.m_21223_());
        muzan.m_21195_(ModMobEffects.MUZAN_INTERVIEW.get());
        Host.tick(20);
        // With the interview gone, the next twenty ticks cost the zombie health.
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
    }

    private static ServerPlayer holding(String name, double x, Item item) {
        ServerPlayer p = Host.join(name, 0);
        p.setPos(x, 64, 0);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return p;
    }

    private static void pressMarkKey(ServerPlayer p) {
        // Runs the procedure with the player's level, position and entity, without a client key
        // press.
        KeyDemonSlayerMarkOnKeyPressedProcedure.execute(p.m_9236_(), p.m_20185_(), p.m_20186_(), p.m_20189_(), p);
    }
}
