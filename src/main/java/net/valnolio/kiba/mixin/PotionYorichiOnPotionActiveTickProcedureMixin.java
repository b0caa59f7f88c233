package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.PotionYorichiOnPotionActiveTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.entity.MuzanEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PotionYorichiOnPotionActiveTickProcedure.class, remap = false)
public class PotionYorichiOnPotionActiveTickProcedureMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void valnolio_stopSwingNearMuzan(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        
        if (entity == null || world.m_5776_()) return;

        // On vérifie si Muzan est dans l'état d'interview autour de l'entité (rayon de 15 blocs)
        AABB searchBox = entity.m_20191_().m_82400_(15.0D);
        boolean muzanInterviewing = !world.m_6443_(MuzanEntity.class, searchBox, 
                muz -> muz.m_21023_(ModMobEffects.MUZAN_INTERVIEW.get())).isEmpty();

        // Si Muzan est en interview, on tue la suite de la méthode (stopping the swings)
        if (muzanInterviewing) {
            ci.cancel();
        }
    }
}
