/*
 * Holds only a caller-supplied category and colour; m_6584_ answers false for any duration or
 * amplifier, so nothing runs on a schedule.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Vermillion Eye Cooldown Tracker Effect
 */
public class VermillionEyeCooldownEffect extends MobEffect {
    public VermillionEyeCooldownEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
