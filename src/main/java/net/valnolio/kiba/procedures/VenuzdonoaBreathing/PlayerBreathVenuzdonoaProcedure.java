package net.valnolio.kiba.procedures.VenuzdonoaBreathing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Breath dispatcher for the Venuzdonoa breath forms.
 * Routes by the "breathes" id; for the swing id (6020) the variant is chosen
 * by venuzdonoa_swing_variant (2 and 3 are variants, anything else the base swing).
 */
public class PlayerBreathVenuzdonoaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double breathId = entity.getPersistentData().m_128459_("breathes");
		if (breathId == 6001) {
			BreathesVenuzdonoa1Procedure.execute(world, x, y, z, entity);
		} else if (breathId == 6002) {
			BreathesVenuzdonoa2Procedure.execute(world, x, y, z, entity);
		} else if (breathId == 6020) {
			double swingVariant = entity.getPersistentData().m_128459_("venuzdonoa_swing_variant");
			if (swingVariant == 2) {
				SwingVenuzdonoaBaseProcedure.executeVariant2(world, x, y, z, entity);
			} else if (swingVariant == 3) {
				SwingVenuzdonoaBaseProcedure.executeVariant3(world, x, y, z, entity);
			} else {
				SwingVenuzdonoaBaseProcedure.execute(world, x, y, z, entity);
			}
		}
	}
}
