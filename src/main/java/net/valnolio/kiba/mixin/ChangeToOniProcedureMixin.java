/*
 * Replaces the oni-change procedure for players while the manga-accurate game rule is on, and
 * otherwise leaves it alone. On each call, a pending final-transformation flag is consumed first:
 * it grants the peaceful demon effect, resets hasKilledHuman and syncs it, but does not cancel the
 * procedure. Without that flag, a player who lacks the DEMON effect gets the custom transformation
 * and the original procedure is cancelled.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.ChangeToOniProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.capabilities.ValnolioModVariables;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.events.DemonTransformationHandler;
import net.valnolio.kiba.gamerules.ModGamerules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ChangeToOniProcedure.class, remap = false)
public class ChangeToOniProcedureMixin {
    /**
     * Injecting at HEAD with cancellable set lets ci.cancel() stop the whole original body before
     * any of it runs.
     */
    @Inject(method = "execute(Lnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), cancellable = true)
    private static void valnolio_interceptPlayerTransformation(Entity entity, CallbackInfo ci) {
        // Non-player entities skip every check, so the original procedure runs for them unchanged.
        if (entity instanceof Player player) {
            // работаем только при включённом правиле игры
            if (!player.m_9236_().m_46469_().m_46207_(ModGamerules.MANGA_ACCURATE_TRANSFORMATION_RULE)) return;

            // если включён флаг финальной трансформации, снимаем его и пропускаем оригинальную процедуру
            if (player.getPersistentData().m_128471_("valnolio:isTransformingFinal")) {
                // Removing the flag first makes it one-shot, so the next call goes through the
                // normal demon check.
                player.getPersistentData().m_128473_("valnolio:isTransformingFinal");

                // Вешаем эффект спокойствия демона
                if (!player.m_9236_().m_5776_()) {
                    // Arguments are duration -1, amplifier 0, ambient off, particles hidden and
                    // icon shown.
                    player.m_7292_(new MobEffectInstance(ModMobEffects.PEACEFUL_DEMON.get(), -1, 0, false, false, true));
                }

                // Сбрасываем состояние
                player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
                    vars.hasKilledHuman = false;
                    // Syncing right after the reset keeps the client copy in step, and it happens
                    // only when the capability is present.
                    ValnolioModVariables.syncPlayerVariables(player);
                });
                // Returning without ci.cancel() means the original procedure still runs after this
                // branch.
                return;
            }

            // A player who already has DEMON falls through, and the original procedure runs.
            boolean isAlreadyDemon = player.m_21023_(KimetsunoyaibaModMobEffects.DEMON.get());
            if (!isAlreadyDemon) {
                // запускаем собственную трансформацию вместо оригинальной
                DemonTransformationHandler.startTransformation(player);
                ci.cancel(); // cancel original execution of ChangeToOniProcedure
            }
        }
    }
}
