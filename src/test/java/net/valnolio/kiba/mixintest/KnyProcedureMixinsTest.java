/*
 * Checks three mixins on KnY procedures. Kaira blessing shortens a sword's form cooldown, and fury
 * strike, vermillion eye and extra arms multiply a swing's damage. A new demon made by ChangeToOni
 * starts peaceful unless it has killed a human. Shared rules changed here are set back in finally
 * blocks.
 */
package net.valnolio.kiba.mixintest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.ChangeToOniProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.core.init.ModItems;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.gamerules.ModGamerules;
import org.junit.jupiter.api.Test;
import standin.Host;
import top.theillusivec4.curios.common.capability.CurioInventoryCapability;

// CalculateCooldownTimeMixin, DoDamage2ProcedureMixin, StartOniProcedureMixin.
class KnyProcedureMixinsTest {
    @Test
    void kairaBlessingShortensTheFormCooldownTenPercentPerLevel() {
        ServerPlayer p = Host.join("KairaBlessed", 0);
        ItemStack sword = new ItemStack(KimetsunoyaibaModItems.NICHIRINSWORD.get());
        // cooltime 100 on the sword's tag is the base cooldown in ticks.
        sword.m_41784_().m_128347_("cooltime", 100);
        p.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // Amplifier 1 is level 2, so ten percent per level gives 20 percent off: 100 becomes 80
        // ticks.
        p.m_7292_(new MobEffectInstance(ModMobEffects.KAIRA_BLESSING.get(), 400, 1));
        Host.use(p, InteractionHand.MAIN_HAND);
        // Still on cooldown after 80 ticks and off after 81, which puts the end at the shortened
        // 80.
        Host.tick(80);
        assertTrue(p.m_36335_().isOnCooldown(sword.m_41720_()));
        Host.tick();
        assertFalse(p.m_36335_().isOnCooldown(sword.m_41720_()));
    }

    @Test
    void furyStrikeVermillionEyeAndExtraArmsMultiplyTheSwingDamage() {
        ServerPlayer p = Host.join("FuryStriker", 0);
        p.setPos(95000, 64, 0);
        p.setYRot(-90);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.VALNOLIO_NICHIRIN_SWORD.get()));
        p.m_7292_(new MobEffectInstance(ModMobEffects.FURY_STRIKE.get(), 200, 1));
        p.m_7292_(new MobEffectInstance(ModMobEffects.VERMILLION_EYE.get(), 200, 0));
        TestSupport.makeDemon(p); // extra arms are for demons
        // equip must report success for slot 0 of extra_arms, or the damage check below would lack
        // its third factor.
        assertTrue(CurioInventoryCapability.get(p).equip("extra_arms", 0, new ItemStack(ModItems.EXTRA_ARMS.get())));
        Monster zombie = TestSupport.spawnNear(EntityType.ZOMBIE, p);
        // Attack is read before the swing so the expected damage uses the player's own value.
        double attack = p.m_21051_(Attributes.f_22281_).m_22135_();
        Host.swing(p, InteractionHand.MAIN_HAND);
        Host.tick();
        // The zombie starts at 20 and the three factors multiply to 2.625, so an attack of 2 would
        // leave 20 − 5.25 = 14.75.
        assertEquals(20 - attack * 1.4 * 1.5 * 1.25, zombie.m_21223_(), 1e-4);
    }

    // With the manga-accurate rule off ChangeToOni makes a demon at once.
    @Test
    void aNewDemonStartsPeacefulUnlessItKilledAHuman() {
        ServerPlayer innocent = Host.join("NewDemonInnocent", 0);
        ServerPlayer killer = Host.join("NewDemonKiller", 0);
        // Only the killer is marked as having killed a human.
        killer.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(v -> v.hasKilledHuman = true);
        GameRules.BooleanValue manga = innocent.m_9236_().m_46469_().m_46170_(ModGamerules.MANGA_ACCURATE_TRANSFORMATION_RULE);
        manga.m_46246_(false, Host.server()); // KnY's own transformation, straight to StartOni
        // finally turns the manga rule back on even if a transformation throws.
        try {
            ChangeToOniProcedure.execute(innocent);
            ChangeToOniProcedure.execute(killer);
        } finally {
            manga.m_46246_(true, Host.server());
        }
        assertTrue(innocent.m_21023_(KimetsunoyaibaModMobEffects.DEMON.get()) && killer.m_21023_(KimetsunoyaibaModMobEffects.DEMON.get()));
        // The innocent demon gets peaceful_demon and no oni flag; the killer gets the reverse.
        assertTrue(innocent.m_21023_(ModMobEffects.PEACEFUL_DEMON.get()));
        assertFalse(innocent.getPersistentData().m_128471_("oni"));
        assertFalse(killer.m_21023_(ModMobEffects.PEACEFUL_DEMON.get()));
        assertTrue(killer.getPersistentData().m_128471_("oni"));
    }
}
