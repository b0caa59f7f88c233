/*
 * Runs when the base mod's cooldown calculation returns. For living entities carrying the Kaira
 * Blessing effect it replaces the result with a reduced one; otherwise the computed value is
 * returned untouched.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.CalculateCooldownTimeProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.valnolio.kiba.core.init.ModMobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reduces the calculated cooldown by 10% per level of the Kaira Blessing effect.
 */
@Mixin(value = CalculateCooldownTimeProcedure.class, remap = false)
public class CalculateCooldownTimeMixin {

    @Inject(
        method = "execute",
        at = @At("RETURN"),
        cancellable = true
    )
    private static void valnolio_applyKairaBlessingCooldown(Entity entity, ItemStack itemstack, CallbackInfoReturnable<Double> cir) {
        if (entity == null)
            return;
        if (entity instanceof LivingEntity livingEntity) {
            MobEffect kairaEffect = ModMobEffects.KAIRA_BLESSING.get();
            if (livingEntity.m_21023_(kairaEffect)) {
                // At RETURN the original result is already computed, so the reduction applies on
                // top of whatever the base procedure produced.
                double cooldown = cir.getReturnValue();
                int amplifier = livingEntity.m_21124_(kairaEffect).m_19564_();
                // The loop runs amplifier + 1 times, so level I (amplifier 0) gives ×0.9 and
                // amplifier 2 gives 0.9³ = 0.729, turning a cooldown of 100 into 72.9.
                for (int i = 0; i <= amplifier; i++) {
                    cooldown *= 0.9;
                }
                cir.setReturnValue(cooldown);
            }
        }
    }
}
