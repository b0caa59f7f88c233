/*
 * Runs demon regeneration for server-side mobs whose type is in one of five demon_regen tags and
 * that pass the check for the demon effect. It starts and stops regeneration through the
 * key-pressed and key-released procedures. State between ticks, and between the tick and hurt
 * handlers, lives in persistent data: cnt_regen, demon_recent_damage, time_since_full_hp and the
 * PRESS_REGEN flag. The hurt handler starts regeneration at once for tiers 3 and up. The tick
 * handler starts it while health is below max and stops it on skill use, CRIMSON_BURN, full health
 * or an empty counter.
 */
package net.valnolio.kiba.events;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.procedures.KeyDemonRegenerationOnKeyPressedProcedure;
import net.valnolio.kiba.procedures.KeyDemonRegenerationOnKeyReleasedProcedure;

@Mod.EventBusSubscriber(modid = "valnolio")
public class DemonAIRegenerationHandler {
    private static final ResourceLocation DEMON_EFFECT_ID = new ResourceLocation("kimetsunoyaiba", "demon");
    private static final TagKey<EntityType<?>> DEMON_REGEN_1 = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("valnolio", "demon_regen_1"));
    private static final TagKey<EntityType<?>> DEMON_REGEN_2 = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("valnolio", "demon_regen_2"));
    private static final TagKey<EntityType<?>> DEMON_REGEN_3 = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("valnolio", "demon_regen_3"));
    private static final TagKey<EntityType<?>> DEMON_REGEN_4 = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("valnolio", "demon_regen_4"));
    private static final TagKey<EntityType<?>> DEMON_REGEN_5 = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("valnolio", "demon_regen_5"));

    @SubscribeEvent
    public static void onMobTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        LivingEntity entity = event.getEntity();
        if (!(entity instanceof Mob mob)) return;

        // A value of -1 means the type is in none of the five tags.
        int demonTier = getRegenerationLevel(entity);
        if (demonTier == -1) return;

        // The effect is looked up by id on every call, and a missing registration is guarded
        // against.
        MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(DEMON_EFFECT_ID);
        if (demonEffect == null || !entity.m_21023_(demonEffect)) return;
        
        // While the skill value is nonzero, any running regeneration is released and the counters
        // below are left untouched for this tick.
        if (entity.getPersistentData().m_128459_("skill") != 0) {
            if (entity.getPersistentData().m_128471_("PRESS_REGEN")) {
                KeyDemonRegenerationOnKeyReleasedProcedure.execute(entity);
            }
            return;
        }

        if (entity.m_21023_(ModMobEffects.CRIMSON_BURN.get())) {
            if (entity.getPersistentData().m_128471_("PRESS_REGEN")) {
                KeyDemonRegenerationOnKeyReleasedProcedure.execute(entity);
            }
            return;
        }

        float currentHealth = entity.m_21223_();
        float maxHealth = entity.m_21233_();

        // This value is reset to 60 whenever f_20916_ is positive and otherwise counts down by one
        // per tick to 0. It is written here and in onDemonDamaged but never read for a decision in
        // this class.
        if (entity.f_20916_ > 0) {
            entity.getPersistentData().m_128347_("demon_recent_damage", 60.0);
        } else {
            double recentDamage = entity.getPersistentData().m_128459_("demon_recent_damage");
            if (recentDamage > 0) {
                entity.getPersistentData().m_128347_("demon_recent_damage", recentDamage - 1);
            }
        }

        boolean shouldRegenerate = false;
        if (currentHealth < maxHealth) {
            shouldRegenerate = true;

            // Tiers 1 and 2 must wait until time_since_full_hp reaches 40. The check reads the
            // value before this tick's increment, so the 41st tick below max health is the first
            // that regenerates.
            if (demonTier <= 2) {
                double timeSinceFullHealth = entity.getPersistentData().m_128459_("time_since_full_hp");
                if (timeSinceFullHealth < 40) {
                    shouldRegenerate = false;
                }
            }
        } else {
            entity.getPersistentData().m_128347_("time_since_full_hp", 0);
        }

        if (currentHealth < maxHealth) {
            entity.getPersistentData().m_128347_("time_since_full_hp", entity.getPersistentData().m_128459_("time_since_full_hp") + 1);
        }

        if (shouldRegenerate) {
            if (!entity.m_21023_(ModMobEffects.DEMON_REGENERATION.get())) {
                // The counter is set to duration / 20. For tier 3 that is 200 / 20 = 10.
                entity.getPersistentData().m_128347_("cnt_regen", getRegenerationDuration(demonTier) / 20.0);
                KeyDemonRegenerationOnKeyPressedProcedure.execute(entity);
            }
        } else if (entity.getPersistentData().m_128471_("PRESS_REGEN")) {
            entity.getPersistentData().m_128347_("cnt_regen", 0);
            KeyDemonRegenerationOnKeyReleasedProcedure.execute(entity);
        }

        if (entity.getPersistentData().m_128471_("PRESS_REGEN")) {
            // With the fatigue gamerule on, each regenerating tick adds 20 to the existing fatigue
            // instance's value, or to 0 if there is none, capped at 6000.
            if (entity.m_9236_().m_46469_().m_46207_(ModGamerules.ENABLE_DEMON_FATIGUE_RULE) && !entity.m_9236_().m_5776_()) {
                entity.m_7292_(new MobEffectInstance(ModMobEffects.FATIGUE.get(),
                        Math.min((entity.m_21023_(ModMobEffects.FATIGUE.get()) ? entity.m_21124_(ModMobEffects.FATIGUE.get()).m_19557_() : 0) + 20, 6000), 0, false, false));
            }
            // The counter drops by one per tick, floored at 0, but the refill test uses the value
            // from before the decrement.
            double cntRegen = entity.getPersistentData().m_128459_("cnt_regen");
            entity.getPersistentData().m_128347_("cnt_regen", Math.max(cntRegen - 1, 0));

            // This class only ever sets the counter to 5, 7, 10, 15 or 20, all of which are at
            // most 20. So while the mob is still hurt, the counter is refilled on every tick.
            if (currentHealth < maxHealth && cntRegen <= 20) {
                entity.getPersistentData().m_128347_("cnt_regen", getRegenerationDuration(demonTier) / 20.0);
            }

            // The counter is zeroed before release, so a later start always begins from a fresh
            // duration.
            if (currentHealth >= maxHealth || entity.getPersistentData().m_128459_("cnt_regen") <= 0) {
                entity.getPersistentData().m_128347_("cnt_regen", 0);
                KeyDemonRegenerationOnKeyReleasedProcedure.execute(entity);
            }
        }
    }

    @SubscribeEvent
    public static void onDemonDamaged(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        LivingEntity entity = event.getEntity();
        if (!(entity instanceof Mob)) return;

        int demonTier = getRegenerationLevel(entity);
        if (demonTier == -1) return;

        MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(DEMON_EFFECT_ID);
        if (demonEffect == null || !entity.m_21023_(demonEffect)) return;

        if (entity.m_21023_(ModMobEffects.CRIMSON_BURN.get())) {
            return;
        }

        entity.getPersistentData().m_128347_("demon_recent_damage", 60.0);

        // Tiers 3 and up start on the hit itself, skipping the 40-tick wait that tiers 1 and 2
        // face in onMobTick. This only applies when regeneration is not already running.
        if (demonTier >= 3) {
            if (!entity.getPersistentData().m_128471_("PRESS_REGEN")) {
                entity.getPersistentData().m_128347_("cnt_regen", getRegenerationDuration(demonTier) / 20.0);
                KeyDemonRegenerationOnKeyPressedProcedure.execute(entity);
            }
        }
    }

    /**
     * Tags are checked from 5 down, so a type in several tags gets the highest tier.
     */
    private static int getRegenerationLevel(LivingEntity entity) {
        if (entity.m_6095_().m_204039_(DEMON_REGEN_5)) return 5;
        if (entity.m_6095_().m_204039_(DEMON_REGEN_4)) return 4;
        if (entity.m_6095_().m_204039_(DEMON_REGEN_3)) return 3;
        if (entity.m_6095_().m_204039_(DEMON_REGEN_2)) return 2;
        if (entity.m_6095_().m_204039_(DEMON_REGEN_1)) return 1;
        return -1;
    }

    /**
     * Callers divide the result by 20 to get the starting cnt_regen.
     */
    private static double getRegenerationDuration(int demonTier) {
        return switch (demonTier) {
            case 1 -> 100;
            case 2 -> 140;
            case 3 -> 200;
            case 4 -> 300;
            case 5 -> 400;
            default -> 100;
        };
    }
}
