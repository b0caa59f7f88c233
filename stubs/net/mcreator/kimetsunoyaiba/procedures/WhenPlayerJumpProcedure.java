// Stand-in for net.mcreator.kimetsunoyaiba.procedures.WhenPlayerJumpProcedure (Kimetsu no Yaiba): the back-step: with playerBack set, the player leaps backwards from where it looks.
package net.mcreator.kimetsunoyaiba.procedures;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class WhenPlayerJumpProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).map(vars -> vars.playerBack).orElse(false)) {
            Vec3 look = entity.m_20154_();
            entity.m_20256_(new Vec3(-look.f_82479_ * 1.2, 0.3, -look.f_82481_ * 1.2));
        }
    }
}
