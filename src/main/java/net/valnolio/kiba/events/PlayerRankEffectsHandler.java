/*
 * Grants ongoing effects to server players, scaled from the kimetsunoyaiba PlayerLevel capability
 * value, while the ENABLE_CUSTOM_RANKING_RULE game rule is on. Each end-of-tick event derives one
 * base level and raises it by the demon effect's amplifier when the player has that effect. It
 * then caps that level into a separate amplifier for each effect. Two short-lived effects are
 * reapplied on a 5-tick cycle when their player conditions hold. Three others get infinite
 * duration, and the helpers only ever raise their amplifiers.
 */
package net.valnolio.kiba.events;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.gamerules.ModGamerules;

@Mod.EventBusSubscriber(modid = "valnolio")
public class PlayerRankEffectsHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_() && event.player instanceof ServerPlayer player) {
            if (!player.m_9236_().m_46469_().m_46207_(ModGamerules.ENABLE_CUSTOM_RANKING_RULE)) return; // Check if the ranking rule is enabled


            player.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
                double level = vars.PlayerLevel; // Base level is from PlayerLevel variable
                if (level <= 0) return; // No buffs for rank 0 or less.
                // Subtracting one maps PlayerLevel 1 to amplifier 0, the first effect tier.
                level -= 1;

                // The effect is looked up by registry name on every tick; when nothing is
                // registered under that name the lookup is null and the demon bonus is skipped.
                MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("kimetsunoyaiba", "demon"));
                if (demonEffect != null && player.m_21023_(demonEffect)) {
                    MobEffectInstance demonInstance = player.m_21124_(demonEffect);
                    if (demonInstance != null) {
                        // The demon amplifier plus one is added, so PlayerLevel 7 (base 6) with
                        // demon amplifier 2 becomes 9.
                        level += demonInstance.m_19564_() + 1;
                    }
                }

                // --- Power Scaling ---
                int level_speed = (int) Math.min(Math.round(level / 2.0), 10);
                // Traced with level 6: speed round(3)=3, jump round(1.5)=2, health round(2)=2,
                // resistance round(1.5)=2, power 6; Math.round rounds halves up before each cap
                // applies.
                int level_jump = (int) Math.min(Math.round(level / 4.0), 2);
                int level_health = (int) Math.min(Math.round(level / 3.0), 4); // Max Health Boost V
                int level_resistance = (int) Math.min(Math.round(level / 4.0), 3); // Max Resistance IV
                // The int cast truncates, so a fractional level such as 6.5 gives 6.
                int level_power = (int) Math.min(level, 14); // Max Strength XV

                // Apply temporary effects every 5 ticks
                if (player.f_19797_ % 5 == 0) {
                    // Reapplying every 5 ticks with a 10-tick duration keeps the effect continuous
                    // while the condition holds, and lets it lapse within 10 ticks after the
                    // condition stops.
                    if (player.m_20142_()) {
                        applyEffect(player, MobEffects.f_19596_, 10, level_speed);
                    }
                    if (!player.m_20096_()) {
                        applyEffect(player, MobEffects.f_19603_, 10, level_jump);
                    }
                }

                // Apply permanent effects
                applyOrUpdatePermanentEffect(player, MobEffects.f_19606_, level_resistance);
                applyOrUpdatePermanentEffect(player, MobEffects.f_19600_, level_power);
                applyHealthBoost(player, level_health);

            });
        }
    }

    private static void applyEffect(LivingEntity entity, MobEffect effect, int duration, int amplifier) {
        // Negative amplifiers are skipped rather than applied.
        if (amplifier >= 0) {
            // The effect is not ambient and shows particles and its icon; the permanent effects
            // below hide particles.
            entity.m_7292_(new MobEffectInstance(effect, duration, amplifier, false, true, true));
        }
    }

    private static void applyOrUpdatePermanentEffect(LivingEntity entity, MobEffect effect, int amplifier) {
        if (amplifier < 0) return;

        MobEffectInstance existingEffect = entity.m_21124_(effect);
        // A new instance is added only when the effect is missing or weaker, so a lower rank never
        // replaces a stronger existing instance and an equal one is left alone.
        if (existingEffect == null || existingEffect.m_19564_() < amplifier) {
            // Apply a new permanent effect. Duration -1 means infinite.
            entity.m_7292_(new MobEffectInstance(effect, -1, amplifier, false, false, true));
        }
    }

    private static void applyHealthBoost(LivingEntity entity, int amplifier) {
        if (amplifier < 0) return;

        MobEffectInstance existingEffect = entity.m_21124_(MobEffects.f_19616_);
        // -1 stands for no current effect, so the difference below counts every level from zero.
        int oldAmplifier = (existingEffect != null) ? existingEffect.m_19564_() : -1;

        // Example: going from old amplifier 1 to new amplifier 3 gives 8 extra health, and a first
        // grant at amplifier 0 gives 4.
        if (amplifier > oldAmplifier) {
            // This is a rank-up, grant extra health.
            float currentHealth = entity.m_21223_();
            float healthChange = 4.0F * (amplifier - oldAmplifier); // 4 HP per level (2 hearts)

            // Apply the new, higher-level permanent effect instance.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, -1, amplifier, false, false, true));

            // Add the new health on top of their current health, not max health.
            entity.m_21153_(Math.min(currentHealth + healthChange, entity.m_21233_()));

        } else if (existingEffect == null && amplifier >= 0) {
            // This is the first time applying the effect.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, -1, amplifier, false, false, true));
            entity.m_5634_(entity.m_21233_());
        }
    }
}
