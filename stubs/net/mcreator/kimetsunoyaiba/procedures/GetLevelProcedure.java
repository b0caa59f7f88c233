// Stand-in for net.mcreator.kimetsunoyaiba.procedures.GetLevelProcedure (Kimetsu no Yaiba): the entity's KnY level, a player's PlayerLevel (0 for others).
package net.mcreator.kimetsunoyaiba.procedures;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.world.entity.Entity;

public class GetLevelProcedure {
    public static double execute(Entity entity) {
        if (entity == null) {
            return 0;
        }
        return entity.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).map(vars -> vars.PlayerLevel).orElse(0.0);
    }
}
