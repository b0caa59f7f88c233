/*
 * Applies CRIMSON_BURN when a living attacker hurts a target that carries the effect registered
 * under DEMON_EFFECT_ID, using the crimson_red_blade enchantment level on the attacker's m_21205_
 * stack. Some targets count as sun-immune and are skipped: a ServerPlayer whose progress on the
 * overcome_sunlight advancement passes m_8193_, any entity of the tanjiro_demon type, and any
 * DemonYoriichiEntity. Both registries are looked up on every event, and a missing entry ends
 * handling without applying anything.
 */
package net.valnolio.kiba.events;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.entity.DemonYoriichiEntity;

@Mod.EventBusSubscriber(modid = "valnolio")
public class CrimsonBladeHandler {
    private static final ResourceLocation DEMON_EFFECT_ID = new ResourceLocation("kimetsunoyaiba", "demon");
    private static final ResourceLocation RED_BLADE_ENCHANT_ID = new ResourceLocation("kimetsunoyaiba", "crimson_red_blade");

    @SubscribeEvent
    public static void onDemonHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        LivingEntity target = event.getEntity();
        // A null or non-living source fails the instanceof pattern below, so only living attackers
        // go further.
        Entity source = event.getSource().m_7639_();

        if (!(source instanceof LivingEntity attacker)) return;

        MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(DEMON_EFFECT_ID);
        if (demonEffect == null || !target.m_21023_(demonEffect)) return;

        // Demons that overcame sunlight are not affected by the red blade
        boolean isSunImmune = false;
        if (target instanceof ServerPlayer player) {
            if (player.m_20194_() != null) {
                Advancement advancement = player.m_20194_().m_129889_().m_136041_(
                        new ResourceLocation("kimetsunoyaiba", "overcome_sunlight"));

                // If no overcome_sunlight advancement is loaded, the player is not counted as
                // immune and can still be burned.
                if (advancement != null) {
                    AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
                    if (progress.m_8193_()) isSunImmune = true;
                }
            }
        }
        if (!isSunImmune) {
            EntityType<?> targetType = target.m_6095_();
            ResourceLocation tanjiroDemonRL = new ResourceLocation("kimetsunoyaiba", "tanjiro_demon");
            EntityType<?> tanjiroDemonType = ForgeRegistries.ENTITY_TYPES.getValue(tanjiroDemonRL);

            // The target's type is compared by reference with the registered tanjiro_demon
            // EntityType instance.
            if (targetType == tanjiroDemonType || target instanceof DemonYoriichiEntity) isSunImmune = true;
        }
        if (isSunImmune) return;

        ItemStack weapon = attacker.m_21205_();

        Enchantment redBladeEnchant = ForgeRegistries.ENCHANTMENTS.getValue(RED_BLADE_ENCHANT_ID);
        if (redBladeEnchant == null) {
            return;
        }
        // A stack without the enchantment gives level 0, so nothing is applied.
        int redBladeLevel = weapon.getEnchantmentLevel(redBladeEnchant);
        if (redBladeLevel > 0) {
            // For example, level 2 gives 200 ticks at amplifier 1, and level 1 gives 100 ticks at
            // amplifier 0.
            int duration = 100 * redBladeLevel;
            int amplifier = redBladeLevel - 1;

            // The effect is not ambient (false) and is visible (true).
            target.m_7292_(new MobEffectInstance(ModMobEffects.CRIMSON_BURN.get(), duration, amplifier, false, true));
        }
    }
}
