/*
 * Runs after a procedure for an entity; a player whose capability has no human kill recorded then
 * gets the peaceful-demon effect and false under the "oni" persistent-data key.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.StartOniProcedure;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.core.init.ModMobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = StartOniProcedure.class, remap = false)
public class StartOniProcedureMixin {

    /**
     * TAIL places this after the procedure's own body, so anything written here comes after what
     * the procedure set.
     */
    @Inject(method = "execute", at = @At("TAIL"))
    private static void valnolio_makeNewDemonPeaceful(Entity entity, CallbackInfo ci) {
        // Non-players return at once, as does the case where the second check is true.
        if (!(entity instanceof Player player) || entity.m_9236_().m_5776_()) return;

        // A demon that has never killed a human starts out peaceful.
        player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
            // A player who has killed a human is left as the procedure made them.
            if (!vars.hasKilledHuman) {
                player.m_7292_(new MobEffectInstance(ModMobEffects.PEACEFUL_DEMON.get(), -1, 0, false, false, true));

                player.getPersistentData().m_128379_("oni", false);
            }
        });
    }
}
