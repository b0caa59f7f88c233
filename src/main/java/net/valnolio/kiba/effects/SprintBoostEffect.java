/*
 * Registers a MULTIPLY_TOTAL modifier on attribute f_22279_ and scales its amount linearly from
 * 0.20 to 0.80 by amplifier. It has no periodic tick.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SprintBoostEffect extends MobEffect {

    public SprintBoostEffect(MobEffectCategory category, int color) {
        super(category, color);
        m_19472_(Attributes.f_22279_, "c5b8c9c0-5b1b-4b1b-8b1b-1b1b1b1b1b1b", 0, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        double value = amplifier;
        // Amplifiers outside 0 to 12 fall back to 0, which gives the minimum boost.
        if (value < 0 || value > 12) {
            value = 0;
        }
        
        double min_boost = 0.20;
        double max_boost = 0.80;
        double rank_progress = value / 12.0;
        // For example, amplifier 6 gives 6/12 = 0.5, so the result is 0.20 + 0.60 * 0.5 = 0.50.
        // Amplifier 12 gives 0.80.
        return min_boost + (max_boost - min_boost) * rank_progress;
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
