package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Sense Ability Cooldown
 */
public class SenseCooldownEffect extends MobEffect {
    public SenseCooldownEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // No gameplay effect - only used to track cooldown
        return false;
    }
}
