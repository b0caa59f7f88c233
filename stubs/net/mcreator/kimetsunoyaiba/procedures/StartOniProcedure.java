// Stand-in for net.mcreator.kimetsunoyaiba.procedures.StartOniProcedure (Kimetsu no Yaiba): makes the entity a demon: the lasting demon effect and persistent-data `oni`.
package net.mcreator.kimetsunoyaiba.procedures;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class StartOniProcedure {
    public static void execute(Entity entity) {
        if (entity == null) {
            return;
        }
        if (entity instanceof LivingEntity living && !living.m_9236_().m_5776_()) {
            living.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.DEMON.get(), -1, 0, false, false));
        }
        entity.getPersistentData().m_128379_("oni", true);
    }
}
