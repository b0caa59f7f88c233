/*
 * Hurts mobs to half their max health with one damage call, then ticks the server to see which
 * ones regenerate. Whether a mob heals depends on it having the demon effect and on its entity
 * type's regen tag.
 */
package net.valnolio.kiba.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.valnolio.kiba.TestSupport;
import org.junit.jupiter.api.Test;
import standin.Host;

class DemonMobRegenerationTest {
    private static LivingEntity hurtMob(String player, int x, String type, boolean demon) {
        var p = Host.join(player, 0);
        p.setPos(x, 64, 0);
        LivingEntity mob = (LivingEntity) TestSupport.spawnNear(TestSupport.type(type), p);
        if (demon) TestSupport.makeDemon(mob);
        else mob.m_21195_(KimetsunoyaibaModMobEffects.DEMON.get());
        // Half of max health: a 100-health mob drops to 50, and the untagged ubuyashiki stays at
        // 10 because it never heals.
        mob.m_6469_(mob.m_269291_().m_269233_(), mob.m_21233_() / 2);
        return mob;
    }

    // A hurt lower moon (valnolio:demon_regen_3) regenerates until whole.
    @Test
    void hurtDemonMobRegeneratesToFullHealth() {
        LivingEntity rui = hurtMob("RegenRui", 101000, "kimetsunoyaiba:rui", true);
        Host.tick(200);
        assertEquals(100, rui.m_21223_());
    }

    // Not without the demon effect, not outside the regen tags; a demon_regen_1 demon waits 40 ticks first.
    @Test
    void onlyTaggedDemonsRegenerateAndWeakOnesWait() {
        LivingEntity human = hurtMob("RegenNotDemon", 102000, "kimetsunoyaiba:rui", false);
        LivingEntity untagged = hurtMob("RegenUntagged", 103000, "kimetsunoyaiba:ubuyashiki", true);
        LivingEntity weak = hurtMob("RegenWeak", 104000, "kimetsunoyaiba:demon", true);
        Host.tick(30);
        // At 30 ticks the weak demon is still at 50 because its 40-tick wait has not passed; by
        // 330 ticks it is whole.
        assertEquals(50, weak.m_21223_());
        Host.tick(300);
        assertEquals(100, weak.m_21223_());
        assertEquals(50, human.m_21223_());
        assertEquals(10, untagged.m_21223_());
    }
}
