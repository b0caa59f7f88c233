/*
 * A beneficial mob effect with a dark red color. Its overridden hook hands the entity to the
 * demon-regeneration active-tick procedure. The second override answers true for any duration and
 * amplifier.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.valnolio.kiba.procedures.DemonRegenerationOnEffectActiveTickProcedure;

public class DemonRegenerationMobEffect extends MobEffect {

    public DemonRegenerationMobEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x8B0000);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        DemonRegenerationOnEffectActiveTickProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
