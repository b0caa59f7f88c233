package net.valnolio.kiba.procedures.demonsunforms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.Vec3;
import net.valnolio.kiba.TestSupport;
import org.junit.jupiter.api.Test;
import standin.Host;

class DemonSunFormsTest {
    // J35 forms through PlayerBreathDemonSunProcedure (KnY's breathing tick): each of 1-12 hurts what stands in front and ends.
    @Test
    void eachDemonSunFormHurtsWhatIsInFrontAndEnds() {
        ServerPlayer p = Host.join("DemonSunForms", 0);
        for (int form = 1; form <= 12; form++) {
            Monster zombie = start(p, 4000 + form, 63000);
            runUntilEnd(p, 100);
            assertEquals(0, p.getPersistentData().m_128459_("breathes"), "breathes after form " + form);
            assertEquals(0, p.getPersistentData().m_128459_("skill"), "skill after form " + form);
            assertTrue(zombie.m_21223_() < zombie.m_21233_(), "form " + form + " hurt the zombie in front");
            zombie.m_146870_();
        }
    }

    // Form 13 runs forms 1 to 12 in turn, then ends.
    @Test
    void demonSunThirteenthFormRunsAllTwelveInTurn() {
        ServerPlayer p = Host.join("DemonSunThirteen", 0);
        start(p, 4013, 64000);
        runUntilEnd(p, 600);
        assertEquals(0, p.getPersistentData().m_128459_("skill"));
        List<String> shown = p.actionBar().stream().map(Component::getString).distinct().toList();
        assertEquals(IntStream.rangeClosed(1, 12).mapToObj(n -> "§l§b" + Component.translatable("kimetsu.breath.sun" + n).getString()).toList(), shown);
    }

    // Set as the sword's start does: form id, counters cleared; the player faces east (+x) where a zombie stands.
    private static Monster start(ServerPlayer p, int breathes, double x) {
        p.setPos(x, 64, 0);
        p.setYRot(-90);
        p.setXRot(0);
        p.m_20256_(Vec3.f_82478_);
        CompoundTag pd = p.getPersistentData();
        for (String key : new String[] {"cnt1", "cnt2", "cnt3", "cnt4", "cnt5"})
            pd.m_128347_(key, 0);
        pd.m_128347_("breathes", breathes);
        pd.m_128347_("skill", breathes);
        return TestSupport.spawnNear(EntityType.ZOMBIE, p);
    }

    private static void runUntilEnd(ServerPlayer p, int limit) {
        for (int t = 0; t < limit && p.getPersistentData().m_128459_("breathes") != 0; t++)
            Host.tick();
    }
}
