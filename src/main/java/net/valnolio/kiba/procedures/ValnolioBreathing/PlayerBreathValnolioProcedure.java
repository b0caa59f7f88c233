/*
 * Routes an entity to one breathing procedure by the number stored under breathes: 2001 and 2002
 * go to the two numbered Valnolio procedures and 2020 goes to the Valnolio swing base. Any other
 * value, or a null entity, does nothing.
 */
package net.valnolio.kiba.procedures.ValnolioBreathing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PlayerBreathValnolioProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        if (entity.getPersistentData().m_128459_("breathes") == 2001) {
            BreathesValnolio1Procedure.execute(world, x, y, z, entity);
        } else if (entity.getPersistentData().m_128459_("breathes") == 2002) {
            BreathesValnolio2Procedure.execute(world, x, y, z, entity);
        } else if (entity.getPersistentData().m_128459_("breathes") == 2020) {
            SwingValnolioBaseProcedure.execute(world, x, y, z, entity);
        }
    }
}
