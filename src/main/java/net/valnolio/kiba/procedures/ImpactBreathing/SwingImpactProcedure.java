/*
 * Runs the base Impact swing when the entity passes three checks: both `m_21205_`/`m_21206_`
 * stacks match `IMPACT_TEKKO`, and `TestSwingItemProcedure` allows it. It then performs the shared
 * swing, applies a lasting `TOTAL_CONCENTRATION` effect, and stores 3020 under "breathes".
 */
package net.valnolio.kiba.procedures.ImpactBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.SwingItemProcedure;
import net.mcreator.kimetsunoyaiba.procedures.TestSwingItemProcedure;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.valnolio.kiba.core.init.ModItems;

public class SwingImpactProcedure {
    public static void execute(Entity entity) {
        // The conditions short-circuit left to right, so `TestSwingItemProcedure` runs only after
        // both stack checks pass.
        if (entity instanceof LivingEntity _livingEntity
                && _livingEntity.m_21205_().m_150930_(ModItems.IMPACT_TEKKO.get())
                && _livingEntity.m_21206_().m_150930_(ModItems.IMPACT_TEKKO.get())
                && TestSwingItemProcedure.execute(entity)) {
            SwingItemProcedure.execute(entity);
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                // The `Integer.MAX_VALUE` duration keeps the effect in place indefinitely, at
                // amplifier 0 with both flags false.
                _entity.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.TOTAL_CONCENTRATION.get(),
                        Integer.MAX_VALUE, 0, false, false));
            }
            // Runs regardless of the `m_5776_` result, whenever the swing fires.
            entity.getPersistentData().m_128347_("breathes", 3020);
        }
    }
}
// Execução do golpe base usando tekko nas duas mãos
