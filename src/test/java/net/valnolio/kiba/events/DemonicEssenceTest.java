package net.valnolio.kiba.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModItems;
import net.valnolio.kiba.util.AdvancementHelper;
import org.junit.jupiter.api.Test;
import standin.Host;

class DemonicEssenceTest {
    // Eats one of two essences (32 ticks) as a player at regeneration stage `stage`; returns the action bar line.
    private static String eat(ServerPlayer p, boolean demon, int stage) {
        if (demon) TestSupport.makeDemon(p);
        // Being granted stage n makes stage n+1 the next one. Stage 6 is the last.
        AdvancementHelper.grantAdvancement(p, new ResourceLocation("valnolio", "demon_regeneration_advancement_" + stage));
        // Two essences are given so that using one up shows as a count of 1.
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DEMONIC_ESSENCE.get(), 2));
        Host.use(p, InteractionHand.MAIN_HAND);
        // 32 ticks is the eating time.
        Host.tick(32);
        // Returns the newest action bar line and fails if there is none.
        return p.actionBar().get(p.actionBar().size() - 1).getString();
    }

    // A demon at stage 1 eats an essence: stage 2 is earned, the essence used up.
    @Test
    void demonEatingEssenceEarnsTheNextStage() {
        ServerPlayer p = Host.join("EssenceDemon", 0);
        eat(p, true, 1);
        assertTrue(AdvancementHelper.hasAdvancement(p, new ResourceLocation("valnolio", "demon_regeneration_advancement_2")));
        assertEquals(1, p.m_21205_().getCount());
    }

    // A human cannot eat it; at the last stage it does nothing and is kept.
    @Test
    void essenceRefusesHumansAndDemonsAtTheLastStage() {
        assertEquals("Only a demon can take in this essence.", eat(Host.join("EssenceHuman", 0), false, 1));
        ServerPlayer peak = Host.join("EssencePeak", 0);
        assertEquals("Your demonic power is already at its peak.", eat(peak, true, 6));
        // A refused essence is not consumed, so both remain.
        assertEquals(2, peak.m_21205_().getCount());
    }

    // Muzan (valnolio:demon_regen_5) always drops an essence.
    @Test
    void muzanAlwaysDropsAnEssence() {
        ServerPlayer p = Host.join("EssenceDrop", 0);
        p.setPos(105000, 64, 0);
        LivingEntity muzan = (LivingEntity) TestSupport.spawnNear(TestSupport.type("kimetsunoyaiba:muzan"), p);
        // 1000 damage kills Muzan. Exactly one essence must land within 1 block of its box.
        muzan.m_6469_(muzan.m_269291_().m_269233_(), 1000);
        assertEquals(1, p.m_9236_().m_6443_(ItemEntity.class, muzan.m_20191_().m_82400_(1),
                e -> e.getItem().m_150930_(ModItems.DEMONIC_ESSENCE.get())).size());
    }
}
