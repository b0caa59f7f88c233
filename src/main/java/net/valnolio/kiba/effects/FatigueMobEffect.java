/*
 * A harmful MobEffect with a fixed color that takes no constructor arguments, unlike its siblings.
 * Its m_6742_ override does nothing, while m_6584_ returns true for any input.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class FatigueMobEffect extends MobEffect {

    public FatigueMobEffect() {
        super(MobEffectCategory.HARMFUL, 0x808080);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
