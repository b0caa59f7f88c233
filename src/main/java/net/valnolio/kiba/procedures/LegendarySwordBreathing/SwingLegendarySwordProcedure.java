/*
 * When the swing test on the entity passes, performs the swing, gives the entity an effectively
 * endless TOTAL_CONCENTRATION effect on the server, and stores 7020 in its "breathes" persistent
 * entry; otherwise it changes nothing.
 */
package net.valnolio.kiba.procedures.LegendarySwordBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.SwingItemProcedure;
import net.mcreator.kimetsunoyaiba.procedures.TestSwingItemProcedure;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class SwingLegendarySwordProcedure {
    public static void execute(Entity entity) {
        if (entity == null) return;
        if (TestSwingItemProcedure.execute(entity)) {
            SwingItemProcedure.execute(entity);
            if (entity instanceof LivingEntity _livEnt) {
                // The effect is added only on the server side; a duration of Integer.MAX_VALUE
                // ticks never runs out in normal play, amplifier 0 is level one, and the two false
                // flags make it non-ambient with hidden particles.
                if (!_livEnt.m_9236_().m_5776_())
                    _livEnt.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.TOTAL_CONCENTRATION.get(), Integer.MAX_VALUE, 0, false, false));
            }
            // Unlike the effect, this write happens on whichever side calls the method.
            entity.getPersistentData().m_128347_("breathes", 7020);
        }
    }
}
