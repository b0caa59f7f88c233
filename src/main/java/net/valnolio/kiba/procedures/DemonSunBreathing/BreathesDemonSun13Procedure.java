/*
 * Runs a chain of twelve form procedures for an entity, choosing one per call by the form index
 * stored under "cnt4" in its persistent data. If "skill" is 0 after the chosen form runs, the
 * counters are cleared, the index advances and "skill" is set again so the next call runs the
 * following form. An index of 12 or more ends the skill instead.
 */
package net.valnolio.kiba.procedures.DemonSunBreathing;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class BreathesDemonSun13Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double form = 0;
		// A missing key reads as 0, so a fresh entity starts at the first form.
		form = entity.getPersistentData().getDouble("cnt4");
		if (form == 0) {
			BreathesDemonSun1Procedure.execute(world, x, y, z, entity);
		} else if (form == 1) {
			BreathesDemonSun2Procedure.execute(world, x, y, z, entity);
		} else if (form == 2) {
			BreathesDemonSun3Procedure.execute(world, x, y, z, entity);
		} else if (form == 3) {
			BreathesDemonSun4Procedure.execute(world, x, y, z, entity);
		} else if (form == 4) {
			BreathesDemonSun5Procedure.execute(world, x, y, z, entity);
		} else if (form == 5) {
			BreathesDemonSun6Procedure.execute(world, x, y, z, entity);
		} else if (form == 6) {
			BreathesDemonSun7Procedure.execute(world, x, y, z, entity);
		} else if (form == 7) {
			BreathesDemonSun8Procedure.execute(world, x, y, z, entity);
		} else if (form == 8) {
			BreathesDemonSun9Procedure.execute(world, x, y, z, entity);
		} else if (form == 9) {
			BreathesDemonSun10Procedure.execute(world, x, y, z, entity);
		} else if (form == 10) {
			BreathesDemonSun11Procedure.execute(world, x, y, z, entity);
		} else if (form == 11) {
			BreathesDemonSun12Procedure.execute(world, x, y, z, entity);
		} else {
			//all forms done: end the skill
			entity.getPersistentData().putDouble("breathes", 0);
			entity.getPersistentData().putDouble("skill", 0);
			return;
		}
		//current form finished: reset counters and move on to the next form
		if (entity.getPersistentData().getDouble("skill") == 0) {
			entity.getPersistentData().putDouble("cnt1", 0);
			entity.getPersistentData().putDouble("cnt2", 0);
			entity.getPersistentData().putDouble("cnt3", 0);
			// Uses the index read before dispatch, so form 2 becomes 3 and selects
			// BreathesDemonSun4Procedure on the next call.
			entity.getPersistentData().putDouble("cnt4", form + 1);
			entity.getPersistentData().putDouble("breathes", 4013);
			entity.getPersistentData().putDouble("skill", 4013);
		}
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("§l§b" + Component.translatable("kimetsu.breath.sun" + Math.round(form + 1)).getString()), true);
	}
}
