/*
 * Runs one player through the whole final form on the test host as a single ordered scenario. A
 * main-hand use starts the breath, ticks run it out, and the granted effects are checked. A zombie
 * is then hit directly through DoDamage2Procedure, and a second use must be refused. Every step
 * reads or writes the same player's persistent data tag, so each later step relies on the state
 * the earlier ones left.
 */
package net.valnolio.kiba.procedures.flower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModMobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;

class FlowerFinalFormTest {
    // Kanawo's sword on form 6 starts breath 1407; the final form gives the vermillion eye (DoDamage2 x1.5) and its cooldown,
    // which refuses a second start.
    @Test
    void flowerFinalFormGivesTheVermillionEyeAndItsCooldown() {
        ServerPlayer p = Host.join("HanaFinalForm", 0);
        // x 65000 is apart from the x positions the Demon Sun tests use (63000, 64000, 66000,
        // 67000).
        p.setPos(65000, 64, 0);
        ItemStack sword = new ItemStack(KimetsunoyaibaModItems.NICHIRINSWORD_KANAWO.get());
        sword.m_41784_().m_128347_("select", 6);
        p.setItemInHand(InteractionHand.MAIN_HAND, sword);
        CompoundTag pd = p.getPersistentData();

        Host.use(p, InteractionHand.MAIN_HAND);
        assertEquals(1407, pd.m_128459_("breathes"));
        // Fifteen ticks must be enough for the form to finish and reset breathes to 0, as the next
        // assert requires.
        Host.tick(15);
        assertEquals(0, pd.m_128459_("breathes"));
        assertTrue(p.m_21023_(ModMobEffects.VERMILLION_EYE.get()));
        assertTrue(p.m_21023_(ModMobEffects.VERMILLION_EYE_COOLDOWN.get()));

        Monster zombie = TestSupport.spawnNear(EntityType.ZOMBIE, p);
        pd.m_128347_("Damage", 4);
        pd.m_128347_("Range", 2);
        DoDamage2Procedure.execute(p.m_9236_(), zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(), p);
        // Damage 4 times the eye's 1.5 is 6, so the zombie must end exactly 6 below its maximum
        // health, within 1e-4.
        assertEquals(zombie.m_21233_() - 6, zombie.m_21223_(), 1e-4);

        // Cleared so that index 0 holds only what the second use shows.
        p.actionBar().clear();
        Host.use(p, InteractionHand.MAIN_HAND);
        assertEquals(0, pd.m_128459_("breathes"));
        assertEquals("valnolio.message.vermillion_eye_cooldown", ((MutableComponent) p.actionBar().get(0)).getKey());
    }
}
