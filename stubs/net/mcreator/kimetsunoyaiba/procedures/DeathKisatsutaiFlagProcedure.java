// Stand-in for net.mcreator.kimetsunoyaiba.procedures.DeathKisatsutaiFlagProcedure (Kimetsu no Yaiba): flags the dead human (persistent-data `death_flag`).
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class DeathKisatsutaiFlagProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity != null) {
            entity.getPersistentData().m_128379_("death_flag", true);
        }
    }
}
