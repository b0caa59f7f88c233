// Stand-in for net.mcreator.kimetsunoyaiba.procedures.KeyChangeOnKeyPressedProcedure (Kimetsu no Yaiba): KnY's change-form key on the server (class name approximated): changes the form of the main-hand breathing style or blood demon art.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class KeyChangeOnKeyPressedProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity instanceof LivingEntity living) {
            ChangeBreathProcedure.execute(entity, living.m_21205_());
            ChangeKekkizyutuProcedure.execute(entity, living.m_21205_());
        }
    }
}
