package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Cooldown tracker for the dash ability
 */
public class DashCooldownEffect extends MobEffect {
    public DashCooldownEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // No periodic effect, only tracks cooldown
        return false;
    }
}
