// Stand-in for net.mcreator.kimetsunoyaiba.procedures.PlayerBreathesFlowerProcedure (Kimetsu no Yaiba): the flower breathing forms' tick; KnY's own flower forms are not kept, so one ends at once.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PlayerBreathesFlowerProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) {
            return;
        }
        entity.getPersistentData().m_128347_("breathes", 0);
        entity.getPersistentData().m_128347_("skill", 0);
    }
}
