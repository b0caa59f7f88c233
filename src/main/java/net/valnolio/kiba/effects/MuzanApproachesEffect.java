/*
 * A mob effect whose category and color are chosen by the caller. Its overridden hook hands the
 * entity to the Muzan-approaches tick procedure. The second override answers true for any duration
 * and amplifier.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.valnolio.kiba.procedures.MuzanApproachesTickProcedure;

public class MuzanApproachesEffect extends MobEffect {
    public MuzanApproachesEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        MuzanApproachesTickProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
