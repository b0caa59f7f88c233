/*
 * Routes each call to one of three sword procedures by the numeric id stored under breathes, and
 * does nothing for any other value.
 */
package net.valnolio.kiba.procedures.LegendarySwordBreathing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PlayerBreathLegendarySwordProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;

        // Compared as a double against exact whole numbers; the 7001 and 7002 procedures set
        // breathes to 0 when they finish, which ends their dispatch.
        double breathId = entity.getPersistentData().m_128459_("breathes");

        if (breathId == 7001) {
            BreathesLegendarySword1Procedure.execute(world, x, y, z, entity);
        } else if (breathId == 7002) {
            BreathesLegendarySword2Procedure.execute(world, x, y, z, entity);
        } else if (breathId == 7020) {
            SwingLegendarySwordBaseProcedure.execute(world, x, y, z, entity);
        }
    }
}
