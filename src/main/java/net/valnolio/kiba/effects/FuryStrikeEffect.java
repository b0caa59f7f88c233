/*
 * A MobEffect subclass adding nothing of its own: category and color pass straight to MobEffect.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FuryStrikeEffect extends MobEffect {
    public FuryStrikeEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
