/*
 * Takes over the start of the breathing procedure for five mod items and turns each item's
 * 'select' value into a breath id in the entity's persistent data. A null entity or any other item
 * falls through to the original procedure. For the Impact Tekko it first checks both held items.
 * It then applies the same 20-25/cnt1 replacement rule as validateActivation in the flower mixin.
 * On success it writes the id and resets the counters. Players also get a cooldown from
 * CalculateCooldownTimeProcedure and see the form name. Every refusal and every success cancels
 * the original execute.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.procedures.CalculateCooldownTimeProcedure;
import net.mcreator.kimetsunoyaiba.procedures.StartBreathesProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.valnolio.kiba.core.init.ModItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = StartBreathesProcedure.class, remap = false)
public class StartBreathesProcedureMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onStartValnolioBreath(LevelAccessor world, Entity entity, ItemStack itemstack, CallbackInfo ci) {
        // Returning here, before any item checks, lets the original procedure handle a null
        // entity.
        if (entity == null) return;

        boolean isValnolioSword = itemstack.m_41720_() == ModItems.VALNOLIO_NICHIRIN_SWORD.get();
        boolean isImpactTekko = itemstack.m_41720_() == ModItems.IMPACT_TEKKO.get();
        boolean isDemonSunSword = itemstack.m_41720_() == ModItems.DEMON_SUN_NICHIRIN_SWORD.get();
        boolean isVenuzdonoaSword = itemstack.m_41720_() == ModItems.VENUZDONOA_SWORD.get();
        boolean isLegendarySword = itemstack.m_41720_() == ModItems.LEGENDARY_SWORD.get();

        if (!isValnolioSword && !isImpactTekko && !isDemonSunSword && !isVenuzdonoaSword && !isLegendarySword) return;

        // The tekko only works when held in both hands.
        if (isImpactTekko) {
            // A non-living entity also fails this test and is refused with the same cancel.
            if (!(entity instanceof LivingEntity living) ||
                    (!living.m_21205_().m_150930_(ModItems.IMPACT_TEKKO.get()) ||
                            !living.m_21206_().m_150930_(ModItems.IMPACT_TEKKO.get()))) {
                if (entity instanceof Player player && !player.m_9236_().m_5776_()) {
                    player.m_5661_(Component.m_237115_("valnolio.message.impact_dual_wield"), true);
                }
                ci.cancel();
                return;
            }
        }

        boolean canActivate = true;
        // Same rule as validateActivation in the flower mixin: zero 'skill' always passes.
        // Otherwise 'breathes' or 'demon_art' modulo 100 must be 20-25 with cnt1 at least 3.
        if (entity.getPersistentData().m_128459_("skill") != 0) {
            double breathesMod = entity.getPersistentData().m_128459_("breathes") % 100;
            double demonArtMod = entity.getPersistentData().m_128459_("demon_art") % 100;

            if ((breathesMod >= 20 && breathesMod <= 25) || (demonArtMod >= 20 && demonArtMod <= 25)) {
                canActivate = entity.getPersistentData().m_128459_("cnt1") >= 3;
            } else {
                canActivate = false;
            }
        }

        if (!canActivate) {
            if (entity instanceof Player player && !player.m_9236_().m_5776_()) {
                player.m_5661_(Component.m_237115_("kimetsu.custom.start_breath1"), true);
            }
            ci.cancel();
            return;
        }

        // The base is chosen by item and 'select' is added. A Valnolio sword on select 3 gives
        // 2004. The Impact Tekko is the else branch, so select 0 gives 3001. A select of 19 on the
        // Valnolio sword gives 2020, whose remainder 20 lies inside the replacement window.
        double breathId;
        if (isValnolioSword) {
            breathId = 2001.0 + itemstack.m_41784_().m_128459_("select");
        } else if (isDemonSunSword) {
            breathId = 4001.0 + itemstack.m_41784_().m_128459_("select");
        } else if (isVenuzdonoaSword) {
            breathId = 6001.0 + itemstack.m_41784_().m_128459_("select");
        } else if (isLegendarySword) {
            breathId = 7001.0 + itemstack.m_41784_().m_128459_("select");
        } else {
            breathId = 3001.0 + itemstack.m_41784_().m_128459_("select");
        }

        // 'skill' and 'breathes' are both set to the new id, so the next start attempt runs its
        // window test on it.
        entity.getPersistentData().m_128347_("breathes", breathId);
        entity.getPersistentData().m_128347_("skill", breathId);
        entity.getPersistentData().m_128347_("cnt1", 0.0);
        entity.getPersistentData().m_128347_("cnt2", 0.0);
        entity.getPersistentData().m_128347_("cnt3", 0.0);
        entity.getPersistentData().m_128347_("cnt4", 0.0);
        entity.getPersistentData().m_128347_("cnt5", 0.0);
        entity.getPersistentData().m_128347_("Damage", 0.0);

        // Math.round yields a long, which is then cast to int. Unlike the messages, the cooldown
        // is applied without any level-side check.
        double cooldown = Math.round(CalculateCooldownTimeProcedure.execute(entity, itemstack));
        if (entity instanceof Player player) {
            player.m_36335_().m_41524_(itemstack.m_41720_(), (int) cooldown);
        }

        if (entity instanceof Player player && !player.m_9236_().m_5776_()) {
            String selectName = itemstack.m_41784_().m_128461_("select_name");
            if (!selectName.isEmpty()) {
                player.m_5661_(Component.m_237113_(selectName), true);
            }
        }

        ci.cancel();
    }
}
