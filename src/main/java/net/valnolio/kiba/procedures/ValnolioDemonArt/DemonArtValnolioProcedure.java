/*
 * Advances one Valnolio demon art step chosen by the number stored under demon_art in the entity's
 * persistent data. 5001 and 5002 run the two art procedures, 5020 runs the swing base procedure,
 * and any other value, 0 included, does nothing.
 */
package net.valnolio.kiba.procedures.ValnolioDemonArt;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class DemonArtValnolioProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) {
            return;
        }

        double demonArtId = entity.getPersistentData().m_128459_("demon_art");

        if (demonArtId == 5001.0) {
            ValnolioDemonArt1Procedure.execute(world, x, y, z, entity);
        } else if (demonArtId == 5002.0) {
            ValnolioDemonArt2Procedure.execute(world, x, y, z, entity);
        } else if (demonArtId == 5020.0) {
            SwingValnolioDemonArtBaseProcedure.execute(world, x, y, z, entity);
        }
    }
}
