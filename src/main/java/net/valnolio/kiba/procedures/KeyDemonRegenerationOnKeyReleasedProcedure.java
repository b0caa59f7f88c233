/*
 * Ends held regeneration on key release by removing the effect and clearing PRESS_REGEN, so the
 * tick procedure stops charging fatigue and hunger.
 */
package net.valnolio.kiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.valnolio.kiba.core.init.ModMobEffects;

public class KeyDemonRegenerationOnKeyReleasedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(ModMobEffects.DEMON_REGENERATION.get());
		entity.getPersistentData().m_128379_("PRESS_REGEN", false);
	}
}
