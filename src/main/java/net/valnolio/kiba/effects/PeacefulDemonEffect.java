/*
 * A MobEffect built from a caller-given category and color; its single override returns false for
 * every duration and amplifier, whatever values the caller passes in.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PeacefulDemonEffect extends MobEffect {
    
    public PeacefulDemonEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
    
    /**
     * This effect has no per-tick behaviour
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
