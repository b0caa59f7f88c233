/*
 * Takes over the start of the blood demon art procedure for a single mod item. A LivingEntity
 * without the 'kimetsunoyaiba:demon' effect is refused when that effect is registered. A running
 * skill may be replaced only by the 20-25/cnt1 rule, checked here against 'demon_art' alone. On
 * success it writes a 5001-based id to 'demon_art' and resets the counters. Players get a cooldown
 * and the form name, 'skill' gets the id plus 10000, and the BLOOD_DEMON_ART effect is applied.
 * Each path past the item check cancels the original execute.
 */
package net.valnolio.kiba.mixin;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.CalculateCooldownTimeProcedure;
import net.mcreator.kimetsunoyaiba.procedures.StartKekkizyutuProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.core.init.ModItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = StartKekkizyutuProcedure.class, remap = false)
public class StartKekkizyutuProcedureMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void onStartValnolioDemonArt(LevelAccessor world, Entity entity, ItemStack itemstack, CallbackInfo ci) {
        if (entity == null || itemstack.m_41720_() != ModItems.BLOOD_DEMON_ART_VALNOLIO.get()) return;

        // Only demons may use the blood demon art.
        if (entity instanceof LivingEntity living) {
            // The effect is looked up on every call. If the registry returns null, the check is
            // skipped and any entity may continue.
            MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(
                    new ResourceLocation("kimetsunoyaiba", "demon"));
            if (demonEffect != null && !living.m_21023_(demonEffect)) {
                if (entity instanceof Player player && !player.m_9236_().m_5776_()) {
                    player.m_5661_(Component.m_237115_("kimetsu.custom.start_blooddemonart"), true);
                }
                ci.cancel();
                return;
            }
        }

        boolean canActivate = true;
        if (entity.getPersistentData().m_128459_("skill") != 0) {
            // Unlike the breathing mixins, 'breathes' is not considered, so a breath in the 20-25
            // range does not allow a demon art to replace it.
            double demonArtMod = entity.getPersistentData().m_128459_("demon_art") % 100;
            if (demonArtMod >= 20 && demonArtMod <= 25) {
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

        // Select 2 gives 5003, stored in 'demon_art'. 'skill' is set later from this stored value.
        double demonArtId = 5001.0 + itemstack.m_41784_().m_128459_("select");
        entity.getPersistentData().m_128347_("demon_art", demonArtId);
        entity.getPersistentData().m_128347_("cnt1", 0.0);
        entity.getPersistentData().m_128347_("cnt2", 0.0);
        entity.getPersistentData().m_128347_("cnt3", 0.0);
        entity.getPersistentData().m_128347_("cnt4", 0.0);
        entity.getPersistentData().m_128347_("cnt5", 0.0);
        entity.getPersistentData().m_128347_("Damage", 0.0);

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

        // This must follow the write to 'demon_art', because the value is read back from it: 5003
        // becomes 15003. Only a non-zero 'skill' matters to the checks above, so any later start
        // is judged by 'demon_art'.
        entity.getPersistentData().m_128347_("skill", entity.getPersistentData().m_128459_("demon_art") + 10000);

        if (entity instanceof LivingEntity living && !living.m_9236_().m_5776_()) {
            // Passes 99999 ticks, amplifier 0, not ambient and no visible particles, applied only
            // where m_5776_ is false.
            living.m_7292_(new MobEffectInstance(
                    KimetsunoyaibaModMobEffects.BLOOD_DEMON_ART.get(), 99999, 0, false, false));
        }

        ci.cancel();
    }
}
