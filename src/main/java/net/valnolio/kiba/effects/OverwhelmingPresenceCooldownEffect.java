/*
 * A MobEffect taking its category and color from the caller, with m_6584_ overridden to return
 * false whatever the duration or amplifier.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class OverwhelmingPresenceCooldownEffect extends MobEffect {
    public OverwhelmingPresenceCooldownEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
