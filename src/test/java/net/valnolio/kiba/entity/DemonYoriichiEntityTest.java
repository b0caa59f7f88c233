package net.valnolio.kiba.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.valnolio.kiba.TestSupport;
import net.valnolio.kiba.core.init.ModEntities;
import org.junit.jupiter.api.Test;
import standin.Host;

class DemonYoriichiEntityTest {
    // A zombie two blocks away as its target: the boss picks Demon Sun forms until one hits; with no target left it goes idle.
    @Test
    void demonYoriichiStrikesANearTargetThenGoesIdle() {
        // It stands at x 61000, away from every other test's player.
        DemonYoriichiEntity yoriichi = ModEntities.DEMON_YORIICHI.get().m_20615_(Host.server().overworld());
        yoriichi.setPos(61000, 64, 0);
        yoriichi.m_9236_().m_7967_(yoriichi);
        Monster zombie = TestSupport.spawnNear(EntityType.ZOMBIE, yoriichi);
        yoriichi.m_6710_(zombie);
        CompoundTag pd = yoriichi.getPersistentData();
        boolean formRun = false;
        // The loop stops at the first damage or after 200 ticks. Meanwhile formRun records whether
        // mode was ever in 1..13.
        for (int t = 0; t < 200 && zombie.m_21223_() == zombie.m_21233_(); t++) {
            Host.tick();
            formRun |= pd.m_128459_("mode") >= 1 && pd.m_128459_("mode") <= 13;
        }
        assertTrue(formRun, "a Demon Sun form ran");
        assertTrue(zombie.m_21223_() < zombie.m_21233_(), "the target was hurt within 200 ticks");
        // The target goal drops a target that is gone; a form under way (form 13 runs all twelve) ends first.
        zombie.m_146870_();
        // The target is cleared as well as the zombie being discarded.
        yoriichi.m_6710_(null);
        // Up to 700 ticks are allowed for a running form to finish and mode to return to 0.
        for (int t = 0; t < 700 && pd.m_128459_("mode") != 0; t++)
            Host.tick();
        assertEquals(0, pd.m_128459_("mode"));
        // Going idle also resets breathes to 0.
        assertEquals(0, pd.m_128459_("breathes"));
    }
}
