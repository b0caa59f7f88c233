package net.valnolio.kiba.procedures.demonsunforms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.Vec3;
import net.valnolio.kiba.TestSupport;
import org.junit.jupiter.api.Test;
import standin.Host;

class DemonSunFormsTest {
    // Demon Sun forms through PlayerBreathDemonSunProcedure (KnY's breathing tick): each of 1-12 hurts what stands in front and ends.
    @Test
    void eachDemonSunFormHurtsWhatIsInFrontAndEnds() {
        ServerPlayer p = Host.join("DemonSunForms", 0);
        for (int form = 1; form <= 12; form++) {
            Monster zombie = start(p, 4000 + form, 63000);
            // A form that never ends stops at 100 ticks, which leaves breathes nonzero, so the
            // next check fails.
            runUntilEnd(p, 100);
            assertEquals(0, p.getPersistentData().m_128459_("breathes"), "breathes after form " + form);
            assertEquals(0, p.getPersistentData().m_128459_("skill"), "skill after form " + form);
            assertTrue(zombie.m_21223_() < zombie.m_21233_(), "form " + form + " hurt the zombie in front");
            zombie.m_146870_();
        }
    }

    // Form 2's rings stand along the user's facing: turned south, they reach a zombie five blocks south.
    @Test
    void secondFormRingsTurnWithTheUser() {
        ServerPlayer p = Host.join("DemonSunFacing", 0);
        Monster zombie = start(p, 4002, 66000);
        // This must come after start, which turns the player east (yaw -90). Yaw 0 faces south
        // (+z), toward the zombie at z=5.
        p.setYRot(0);
        zombie.setPos(66000, 64, 5);
        runUntilEnd(p, 100);
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
    }

    // Strength II raises a form's damage (form 9, on a zombie that outlasts it).
    @Test
    void strengthRaisesFormDamage() {
        ServerPlayer p = Host.join("DemonSunStrength", 0);
        float[] lost = new float[2];
        for (int level = 0; level < 2; level++) {
            Monster zombie = start(p, 4009, 67000);
            // Both passes begin at 10000, the base the loss is measured from, so the two losses
            // compare directly.
            zombie.m_21051_(Attributes.f_22276_).m_22100_(10000);
            zombie.m_21153_(10000);
            // Pass 0 is the baseline. Pass 1 adds amplifier 1 (Strength II) for 200 ticks, which
            // outlasts the 100-tick run.
            if (level > 0)
                p.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1));
            runUntilEnd(p, 100);
            lost[level] = 10000 - zombie.m_21223_();
            zombie.m_146870_();
        }
        assertTrue(lost[1] > lost[0], lost[0] + " then " + lost[1]);
    }

    // Form 13 runs forms 1 to 12 in turn, then ends.
    @Test
    void demonSunThirteenthFormRunsAllTwelveInTurn() {
        ServerPlayer p = Host.join("DemonSunThirteen", 0);
        start(p, 4013, 64000);
        runUntilEnd(p, 600);
        assertEquals(0, p.getPersistentData().m_128459_("skill"));
        // distinct keeps first-seen order, so a name shown over many ticks counts once and the
        // order 1 to 12 is still checked.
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
        // Cleared so that no form starts with counters left by the one before.
        for (String key : new String[] {"cnt1", "cnt2", "cnt3", "cnt4", "cnt5"})
            pd.m_128347_(key, 0);
        pd.m_128347_("breathes", breathes);
        pd.m_128347_("skill", breathes);
        return TestSupport.spawnNear(EntityType.ZOMBIE, p);
    }

    private static void runUntilEnd(ServerPlayer p, int limit) {
        // Stops as soon as breathes is 0; if it already is, no tick runs.
        for (int t = 0; t < limit && p.getPersistentData().m_128459_("breathes") != 0; t++)
            Host.tick();
    }
}
