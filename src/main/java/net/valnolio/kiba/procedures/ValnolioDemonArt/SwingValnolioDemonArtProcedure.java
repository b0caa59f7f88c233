/*
 * Starts the Valnolio swing art only when TestSwingItemProcedure accepts the entity: it swings the
 * item, gets a BLOOD_DEMON_ART effect with Integer.MAX_VALUE duration on the branch where its
 * level's m_5776_ check is false, and is marked for the swing base routine.
 */
package net.valnolio.kiba.procedures.ValnolioDemonArt;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.SwingItemProcedure;
import net.mcreator.kimetsunoyaiba.procedures.TestSwingItemProcedure;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class SwingValnolioDemonArtProcedure {
    public static void execute(Entity entity) {

        if (entity == null || !TestSwingItemProcedure.execute(entity)) return;

        SwingItemProcedure.execute(entity);

        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
            _entity.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.BLOOD_DEMON_ART.get(), Integer.MAX_VALUE, 0, false, false));
        }

        // The int 5020 is stored as a number that matches the 5020.0 case in
        // DemonArtValnolioProcedure, which sends later calls to
        // SwingValnolioDemonArtBaseProcedure.
        entity.getPersistentData().m_128347_("demon_art", 5020);
    }
}
