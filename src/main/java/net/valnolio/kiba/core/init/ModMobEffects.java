/*
 * Registers seventeen status effects under valnolio, each built lazily from its own effect class
 * when the effect registry fires. Fourteen suppliers pass a MobEffectCategory and a hex value to
 * the constructor. Three use constructor references, so those classes choose their category and
 * value themselves. Every entry whose name ends in _cooldown is registered as NEUTRAL, separate
 * from the ability effect it sits next to.
 */
package net.valnolio.kiba.core.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.valnolio.kiba.effects.CrimsonBurnEffect;
import net.valnolio.kiba.effects.DashCooldownEffect;
import net.valnolio.kiba.effects.DashInvisibilityEffect;
import net.valnolio.kiba.effects.DemonRegenerationMobEffect;
import net.valnolio.kiba.effects.FatigueMobEffect;
import net.valnolio.kiba.effects.FuryStrikeEffect;
import net.valnolio.kiba.effects.KairaBlessingEffect;
import net.valnolio.kiba.effects.LeapCooldownEffect;
import net.valnolio.kiba.effects.MuzanApproachesEffect;
import net.valnolio.kiba.effects.MuzanInterviewEffect;
import net.valnolio.kiba.effects.OverwhelmingPresenceCooldownEffect;
import net.valnolio.kiba.effects.OverwhelmingPresenceEffect;
import net.valnolio.kiba.effects.PeacefulDemonEffect;
import net.valnolio.kiba.effects.SenseCooldownEffect;
import net.valnolio.kiba.effects.SprintBoostEffect;
import net.valnolio.kiba.effects.VermillionEyeCooldownEffect;
import net.valnolio.kiba.effects.VermillionEyeEffect;

public class ModMobEffects {

    /**
     * Ids are scoped per registry, so an effect may share a name with an item or entity in the
     * same namespace without clashing. Within this register each name must be unique.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "valnolio");

    /**
     * The category here is fixed at registration and reaches the class only as a constructor
     * parameter. Changing it means editing this line, not the effect class.
     */
    public static final RegistryObject<MobEffect> KAIRA_BLESSING =
            MOB_EFFECTS.register("kaira_blessing",
                    () -> new KairaBlessingEffect(MobEffectCategory.BENEFICIAL, 0xFFFF));

    public static final RegistryObject<MobEffect> FURY_STRIKE =
            MOB_EFFECTS.register("fury_strike",
                    () -> new FuryStrikeEffect(MobEffectCategory.BENEFICIAL, 0xFF4500));

    /**
     * DemonRegenerationMobEffect, FatigueMobEffect and CrimsonBurnEffect must each have a
     * no-argument constructor. Since each is a MobEffect, that constructor has to supply its
     * category internally.
     */
    public static final RegistryObject<MobEffect> DEMON_REGENERATION =
            MOB_EFFECTS.register("demon_regeneration",
                    DemonRegenerationMobEffect::new);

    public static final RegistryObject<MobEffect> FATIGUE =
            MOB_EFFECTS.register("fatigue",
                    FatigueMobEffect::new);

    public static final RegistryObject<MobEffect> CRIMSON_BURN =
            MOB_EFFECTS.register("crimson_burn",
                    CrimsonBurnEffect::new);

    public static final RegistryObject<MobEffect> VERMILLION_EYE =
            MOB_EFFECTS.register("vermillion_eye",
                    () -> new VermillionEyeEffect(MobEffectCategory.BENEFICIAL, 0xFF5555));

    /**
     * An ability and its cooldown are two independent effects with separate ids. VERMILLION_EYE is
     * BENEFICIAL while its cooldown is NEUTRAL.
     */
    public static final RegistryObject<MobEffect> VERMILLION_EYE_COOLDOWN =
            MOB_EFFECTS.register("vermillion_eye_cooldown",
                    () -> new VermillionEyeCooldownEffect(MobEffectCategory.NEUTRAL, 0x8B0000));

    /**
     * OVERWHELMING_PRESENCE is the only entry given HARMFUL explicitly here. Its cooldown, like
     * every _cooldown effect, is NEUTRAL.
     */
    public static final RegistryObject<MobEffect> OVERWHELMING_PRESENCE =
            MOB_EFFECTS.register("overwhelming_presence",
                    () -> new OverwhelmingPresenceEffect(MobEffectCategory.HARMFUL, 0x1A001A));

    public static final RegistryObject<MobEffect> OVERWHELMING_PRESENCE_COOLDOWN =
            MOB_EFFECTS.register("overwhelming_presence_cooldown",
                    () -> new OverwhelmingPresenceCooldownEffect(MobEffectCategory.NEUTRAL, 0x8B0000));

    public static final RegistryObject<MobEffect> SENSE_COOLDOWN =
            MOB_EFFECTS.register("sense_cooldown",
                    () -> new SenseCooldownEffect(MobEffectCategory.NEUTRAL, 0x555577));

    public static final RegistryObject<MobEffect> DASH_COOLDOWN =
            MOB_EFFECTS.register("dash_cooldown",
                    () -> new DashCooldownEffect(MobEffectCategory.NEUTRAL, 0xAAAAAA));

    public static final RegistryObject<MobEffect> DASH_INVISIBILITY =
            MOB_EFFECTS.register("dash_invisibility",
                    () -> new DashInvisibilityEffect(MobEffectCategory.BENEFICIAL, 0xEAEAEA));

    public static final RegistryObject<MobEffect> SPRINT_BOOST =
            MOB_EFFECTS.register("sprint_boost",
                    () -> new SprintBoostEffect(MobEffectCategory.BENEFICIAL, 0xADD8E6));

    public static final RegistryObject<MobEffect> LEAP_COOLDOWN =
            MOB_EFFECTS.register("leap_cooldown",
                    () -> new LeapCooldownEffect(MobEffectCategory.NEUTRAL, 0x999999));

    /**
     * MUZAN_APPROACHES and MUZAN_INTERVIEW receive identical arguments and differ only in class
     * and id.
     */
    public static final RegistryObject<MobEffect> MUZAN_APPROACHES =
            MOB_EFFECTS.register("muzan_approaches",
                    () -> new MuzanApproachesEffect(MobEffectCategory.NEUTRAL, 0x000000));

    public static final RegistryObject<MobEffect> MUZAN_INTERVIEW =
            MOB_EFFECTS.register("muzan_interview",
                    () -> new MuzanInterviewEffect(MobEffectCategory.NEUTRAL, 0x000000));

    public static final RegistryObject<MobEffect> PEACEFUL_DEMON =
            MOB_EFFECTS.register("peaceful_demon",
                    () -> new PeacefulDemonEffect(MobEffectCategory.NEUTRAL, 0x90EE90));

    /**
     * Must be attached to the mod bus before the effect registry fires, or every RegistryObject
     * above stays empty and get() throws.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
