// Stand-in for net.mcreator.kimetsunoyaiba.procedures.SwingBaseProcedure (Kimetsu no Yaiba): one tick of a basic swing (`breathes` or `demon_art` x020-x025): counts `cnt1`, cuts in front of the user on the first tick (DoDamage2 with the attack damage), ends the swing after 5 ticks.
package net.mcreator.kimetsunoyaiba.procedures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class SwingBaseProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) {
            return;
        }
        CompoundTag data = entity.getPersistentData();
        data.m_128347_("cnt1", data.m_128459_("cnt1") + 1);
        if (data.m_128459_("cnt1") == 1) {
            boolean hasAttack = entity instanceof LivingEntity living && living.m_21051_(Attributes.f_22281_) != null;
            data.m_128347_("Damage", hasAttack ? ((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22135_() : 1);
            data.m_128347_("Range", 2.5);
            data.m_128347_("knockback", 0.5);
            Vec3 look = entity.m_20154_();
            DoDamage2Procedure.execute(world, x + look.f_82479_ * 2, y + 1 + look.f_82480_ * 2, z + look.f_82481_ * 2, entity);
        }
        if (data.m_128459_("cnt1") > 5) {
            for (String key : new String[] {"breathes", "demon_art"}) {
                double form = data.m_128459_(key) % 100;
                if (form >= 20 && form <= 25) {
                    data.m_128347_(key, 0);
                }
            }
        }
    }
}
