/*
 * A MobEffect whose category and color come from the caller and whose m_6584_ override returns
 * false for every duration and amplifier.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class DashInvisibilityEffect extends MobEffect {
    public DashInvisibilityEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
