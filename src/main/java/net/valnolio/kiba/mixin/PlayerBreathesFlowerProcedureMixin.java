/*
 * Intercepts the flower breathing procedure before its body runs. When the entity's persistent
 * "breathes" value equals 1407, BreathesHanaFinalFormProcedure runs with the same world,
 * coordinates and entity, and the original is cancelled. Any other value leaves the original to
 * run unchanged.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.PlayerBreathesFlowerProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.valnolio.kiba.procedures.FlowerBreathing.BreathesHanaFinalFormProcedure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PlayerBreathesFlowerProcedure.class, remap = false)
public class PlayerBreathesFlowerProcedureMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onExecuteFlowerBreath(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        // A null entity returns without cancelling, so the original execute still runs with it.
        if (entity == null) return;

        // --- VÉRIFICATION DU SOUFFLE ---
        double breathId = entity.getPersistentData().m_128459_("breathes");
        
        // Forme 1407 : on la remplace par la forme finale de la Fleur
        if (breathId == 1407.0) {
            BreathesHanaFinalFormProcedure.execute(world, x, y, z, entity);
            ci.cancel();
        }
    }
}
