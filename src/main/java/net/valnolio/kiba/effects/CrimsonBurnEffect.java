/*
 * A harmful effect that deals 1.0 damage to its entity whenever m_6584_ accepts the current
 * duration.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class CrimsonBurnEffect extends MobEffect {

    public CrimsonBurnEffect() {
        super(MobEffectCategory.HARMFUL, 0xDC143C);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        entity.m_6469_(entity.m_269291_().m_269233_(), 1.0f);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Higher amplifiers tick more often
        int interval = 20 >> amplifier;
        // Amplifier 0 gives an interval of 20, 1 gives 10, 2 gives 5 and 4 gives 1. From amplifier
        // 5 the shift gives 0, so every duration is accepted.
        if (interval > 0) {
            return duration % interval == 0;
        }
        return true;
    }
}
