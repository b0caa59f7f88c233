/*
 * Gates a swing on the shared swing test, then runs the shared swing, gives living entities a
 * total-concentration effect lasting Integer.MAX_VALUE ticks when a world check allows it, and
 * records a random variant and a breathes value in the entity's persistent data.
 */
package net.valnolio.kiba.procedures.VenuzdonoaBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.SwingItemProcedure;
import net.mcreator.kimetsunoyaiba.procedures.TestSwingItemProcedure;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class SwingVenuzdonoaProcedure {
	public static void execute(Entity entity) {
		// Null entities are ignored, so the persistent-data writes below never run on null.
		if (entity == null)
			return;
		if (TestSwingItemProcedure.execute(entity)) {
			SwingItemProcedure.execute(entity);
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.TOTAL_CONCENTRATION.get(), Integer.MAX_VALUE, 0, false, false));
			
			// Pick a random swing variant (1-3)
			double randomSwing = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
			// The variant is stored as a double, so readers must fetch this key as a double.
			entity.getPersistentData().m_128347_("venuzdonoa_swing_variant", randomSwing);
			
			// Each successful swing overwrites breathes with 6020 rather than adding to it.
			entity.getPersistentData().m_128347_("breathes", 6020);
		}
	}
}
