/*
 * Chooses which Impact breathing procedure runs from the entity's "breathes" persistent value:
 * 3001 to 3004 go to the numbered forms and 3020 to SwingImpactBaseProcedure; other values, or a
 * null entity, do nothing.
 */
package net.valnolio.kiba.procedures.ImpactBreathing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PlayerBreathImpactProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double breathId = entity.getPersistentData().m_128459_("breathes");
		if ((breathId == 3001)) {
			BreathesImpact1Procedure.execute(world, x, y, z, entity);
		} else if ((breathId == 3002)) {
			BreathesImpact2Procedure.execute(world, x, y, z, entity);
		} else if ((breathId == 3003)) {
			BreathesImpact3Procedure.execute(world, x, y, z, entity);
		} else if ((breathId == 3004)) {
			BreathesImpact4Procedure.execute(world, x, y, z, entity);
		} else if ((breathId == 3020)) {
			SwingImpactBaseProcedure.execute(world, x, y, z, entity);
		}
	}
}
