/*
 * Sends an entity to one of several breathing-technique procedures, chosen by a numeric code
 * stored in its persistent data under the key "breathes". Codes 4001 through 4013 each call the
 * matching numbered procedure, 4020 calls the base swing procedure, and any other value does
 * nothing.
 */
package net.valnolio.kiba.procedures.DemonSunBreathing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PlayerBreathDemonSunProcedure {
	/**
	 * The world and coordinates are passed unchanged to whichever procedure is chosen; this method
	 * itself reads only the entity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity has no persistent data to read, so the call does nothing.
		if (entity == null)
			return;
		// Each branch re-reads the stored value and tests exact equality; for example, 4005 fails
		// the first four tests and runs the fifth procedure.
		if (entity.getPersistentData().m_128459_("breathes") == 4001) {
			BreathesDemonSun1Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4002) {
			BreathesDemonSun2Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4003) {
			BreathesDemonSun3Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4004) {
			BreathesDemonSun4Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4005) {
			BreathesDemonSun5Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4006) {
			BreathesDemonSun6Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4007) {
			BreathesDemonSun7Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4008) {
			BreathesDemonSun8Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4009) {
			BreathesDemonSun9Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4010) {
			BreathesDemonSun10Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4011) {
			BreathesDemonSun11Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4012) {
			BreathesDemonSun12Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4013) {
			BreathesDemonSun13Procedure.execute(world, x, y, z, entity);
		} else if (entity.getPersistentData().m_128459_("breathes") == 4020) {
			SwingDemonSunBaseProcedure.execute(world, x, y, z, entity);
		}
	}
}
