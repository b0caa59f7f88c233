/*
 * Attacks with a nichirin sword enchanted with crimson red blade and checks which targets receive
 * CRIMSON_BURN. A lower moon demon gets the burn and then loses health over time. A human mob and
 * a demon player who has overcome_sunlight are left unburned.
 */
package net.valnolio.kiba.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModEnchantments;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.util.AdvancementHelper;
import org.junit.jupiter.api.Test;
import standin.Host;

class CrimsonBladeTest {
    // A player at x holding a nichirin sword with crimson red blade II.
    private static ServerPlayer slayer(String name, int x) {
        ServerPlayer p = Host.join(name, 0);
        p.setPos(x, 64, 0);
        ItemStack sword = new ItemStack(KimetsunoyaibaModItems.NICHIRINSWORD.get());
        // Enchantment level 2 is paired with the value 1 expected from m_19564_ in the burn test.
        sword.m_41663_(KimetsunoyaibaModEnchantments.CRIMSON_RED_BLADE.get(), 2);
        p.setItemInHand(InteractionHand.MAIN_HAND, sword);
        return p;
    }

    // The hit burns a lower moon (crimson_burn II, 200 ticks): hurt every 10 ticks, no regeneration meanwhile.
    @Test
    void redBladeBurnsDemonWhoCannotRegenerate() {
        ServerPlayer p = slayer("RedBlade", 106000);
        LivingEntity rui = (LivingEntity) TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:rui"), p);
        Host.attack(p, rui);
        assertEquals(1, rui.m_21124_(ModMobEffects.CRIMSON_BURN.get()).m_19564_());
        assertEquals(200, rui.m_21124_(ModMobEffects.CRIMSON_BURN.get()).m_19557_());
        // Health is read after the hit, so only the burn's damage over the next 100 ticks counts
        // toward the at-least-9 loss.
        float hp = rui.m_21223_();
        Host.tick(100);
        assertTrue(rui.m_21223_() <= hp - 9);
    }

    // It spares humans and demons who overcame sunlight.
    @Test
    void redBladeSparesHumansAndSunImmuneDemons() {
        ServerPlayer p = slayer("RedBladeSpares", 107000);
        LivingEntity human = (LivingEntity) TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:ubuyashiki"), p);
        // The sun-immune target is a player with no position set, made a demon and then granted
        // overcome_sunlight.
        ServerPlayer sunImmune = Host.join("SunImmuneDemon", 0);
        TestSupport.makeDemon(sunImmune);
        AdvancementHelper.grantAdvancement(sunImmune, new ResourceLocation("kimetsunoyaiba", "overcome_sunlight"));
        Host.attack(p, human);
        Host.attack(p, sunImmune);
        // A single assertion covers both targets, so a burn on either one fails it.
        assertFalse(human.m_21023_(ModMobEffects.CRIMSON_BURN.get()) || sunImmune.m_21023_(ModMobEffects.CRIMSON_BURN.get()));
    }
}
