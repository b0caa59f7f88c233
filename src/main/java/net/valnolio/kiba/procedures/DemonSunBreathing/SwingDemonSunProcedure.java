package net.valnolio.kiba.procedures.DemonSunBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.SwingItemProcedure;
import net.mcreator.kimetsunoyaiba.procedures.TestSwingItemProcedure;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/*
 * SwingDemonSunProcedure
 * This class manages the swing mechanic for the Demon Sun Breathing style.
 * It verifies whether the swing can be executed on the entity, triggers
 * the swing actions, applies a total concentration effect,
 * and updates the persistent breathing state.
 */
public class SwingDemonSunProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (TestSwingItemProcedure.execute(entity)) {
			SwingItemProcedure.execute(entity);
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.TOTAL_CONCENTRATION.get(), 2147483647, 0, (false), (false)));
			entity.getPersistentData().m_128347_("breathes", 4020);
		}
	}
}
