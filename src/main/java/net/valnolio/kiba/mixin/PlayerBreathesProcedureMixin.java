/*
 * Injects at the head of Kimetsu no Yaiba's player-breathing procedure to take over this mod's own
 * styles. It reads the entity's persistent breathes number. If the number falls in one of five
 * ranges, each 100 wide, the matching style procedure runs and the original call is cancelled. Any
 * other value returns without cancelling, so the original procedure runs unchanged.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.PlayerBreathesProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.valnolio.kiba.procedures.DemonSunBreathing.PlayerBreathDemonSunProcedure;
import net.valnolio.kiba.procedures.ImpactBreathing.PlayerBreathImpactProcedure;
import net.valnolio.kiba.procedures.LegendarySwordBreathing.PlayerBreathLegendarySwordProcedure;
import net.valnolio.kiba.procedures.ValnolioBreathing.PlayerBreathValnolioProcedure;
import net.valnolio.kiba.procedures.VenuzdonoaBreathing.PlayerBreathVenuzdonoaProcedure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PlayerBreathesProcedure.class, remap = false)
public class PlayerBreathesProcedureMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onBreathTick(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        // A null entity is left to the original procedure.
        if (entity == null) return;
        double breathId = entity.getPersistentData().m_128459_("breathes");
        // Our breathing styles: 2000-2099 Valnolio, 3000-3099 Impact, 4000-4099 Demon Sun, 6000-6099 Venuzdonoa, 7000-7099 Legendary Sword
        if (breathId >= 2000 && breathId < 2100) {
            PlayerBreathValnolioProcedure.execute(world, x, y, z, entity);
        } else if (breathId >= 3000 && breathId < 3100) {
            PlayerBreathImpactProcedure.execute(world, x, y, z, entity);
        } else if (breathId >= 4000 && breathId < 4100) {
            PlayerBreathDemonSunProcedure.execute(world, x, y, z, entity);
        } else if (breathId >= 6000 && breathId < 6100) {
            PlayerBreathVenuzdonoaProcedure.execute(world, x, y, z, entity);
        } else if (breathId >= 7000 && breathId < 7100) {
            PlayerBreathLegendarySwordProcedure.execute(world, x, y, z, entity);
        } else {
            // Values outside every range, such as 0, 2100 or 5020, get here and are not cancelled.
            // By contrast, 2050 runs the Valnolio procedure and then cancels.
            return;
        }
        // Cancelling only after a style procedure has run stops the original from also handling
        // the same call.
        ci.cancel();
    }
}
