/*
 * Declares a MobEffect with no overrides, so all behaviour is MobEffect's, given caller-supplied
 * category and color.
 */
package net.valnolio.kiba.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class KairaBlessingEffect extends MobEffect {
    public KairaBlessingEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
