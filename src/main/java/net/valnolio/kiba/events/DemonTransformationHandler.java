/*
 * Runs a timed countdown for a player that ends with a call to ChangeToOniProcedure.execute.
 * startTransformation picks a length in ticks, stores it in the static transformationTimers map
 * under the player's UUID, and applies two effects of the same length. onPlayerTick then
 * decrements that entry once per END-phase tick, plays sounds and spawns particles along the way,
 * and completes the change when the count reaches zero. Death and logout discard the entry, so a
 * timer lasts only while the player stays alive and online; the map lives only in memory.
 */
package net.valnolio.kiba.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.kimetsunoyaiba.procedures.ChangeToOniProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.util.AdvancementHelper;

@Mod.EventBusSubscriber(modid = "valnolio")
public class DemonTransformationHandler {

    /**
     * Ticks left per player UUID; the presence of a key marks a transformation in progress, which
     * startTransformation's duplicate check relies on.
     */
    private static final Map<UUID, Integer> transformationTimers = new HashMap<>();
    /**
     * 100 ticks is five seconds at the game's 20 ticks per second.
     */
    private static final int DEFAULT_TRANSFORMATION_TICKS = 100;

    public static void startTransformation(Player player) {
        // Only a ServerPlayer on a level without m_5776_ proceeds, since the rank lookups need a
        // ServerPlayer.
        if (player.m_9236_().m_5776_() || !(player instanceof ServerPlayer serverPlayer)) return;
        // A second call while a timer runs is ignored, so it neither restarts the countdown nor
        // reapplies the effects.
        if (transformationTimers.containsKey(player.m_20148_())) return;
        int durationTicks;
        // Higher corps rank means a longer transformation when the manga-accurate rule is on
        if (player.m_9236_().m_46469_().m_46207_(ModGamerules.MANGA_ACCURATE_TRANSFORMATION_RULE)) {
            if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "hashira"))) {
                // Ranks are tested from highest to lowest, so a player holding several
                // advancements gets the longest matching time; 20 * 60 * 60 is 72000 ticks, one
                // hour.
                durationTicks = 20 * 60 * 60;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "kinoe"))) {
                durationTicks = 20 * 60 * 40;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "kinoto"))) {
                durationTicks = 20 * 60 * 20;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "hinoe"))) {
                durationTicks = 20 * 60 * 15;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "hinoto"))) {
                durationTicks = 20 * 60 * 10;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "tsuchinoe"))) {
                durationTicks = 20 * 60 * 7;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "tsuchinoto"))) {
                durationTicks = 20 * 60 * 5;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "kanoe"))) {
                durationTicks = 20 * 60 * 3;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "kanoto"))) {
                durationTicks = 20 * 60 * 2;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "mizunoe"))) {
                durationTicks = 20 * 60;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "mizunoto"))) {
                // 20 * 30 is 600 ticks, thirty seconds; the corps entry below gives 300 ticks,
                // fifteen seconds.
                durationTicks = 20 * 30;
            } else if (AdvancementHelper.hasAdvancement(serverPlayer, new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps"))) {
                durationTicks = 20 * 15;
            } else {
                // With no rank or corps advancement, the player gets the five-second default, the
                // same value used when the rule is off.
                durationTicks = DEFAULT_TRANSFORMATION_TICKS;
            }
        } else {
            durationTicks = DEFAULT_TRANSFORMATION_TICKS;
        }
        // The stored value counts down in onPlayerTick; the effects below get the same duration,
        // so they run alongside the countdown.
        transformationTimers.put(player.m_20148_(), durationTicks);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, durationTicks, 0));
        // Amplifier 1 is one level above the first effect's 0.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, durationTicks, 1));
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12288_, SoundSource.PLAYERS, 0.8F, 0.5F);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase counts, so each tick decrements a timer once rather than twice.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
            return;
        }
        ServerPlayer player = (ServerPlayer) event.player;
        UUID playerUUID = player.m_20148_();
        if (transformationTimers.containsKey(playerUUID)) {
            // Trace for the 100-tick default: the first tick stores 99, and the hundredth tick
            // after the start computes 0 and completes the change.
            int ticksRemaining = transformationTimers.get(playerUUID) - 1;
            if (ticksRemaining <= 0) {
                // The entry is removed first, so the completion branch runs once and a later
                // startTransformation can begin again.
                transformationTimers.remove(playerUUID);
                // The persistent flag is set before ChangeToOniProcedure.execute runs, so it is
                // already true during that call.
                player.getPersistentData().m_128379_("valnolio:isTransformingFinal", true);
                ChangeToOniProcedure.execute(player);
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12556_, SoundSource.PLAYERS, 1.0F, 0.8F);
                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123746_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 50, 0.5, 1.0, 0.5, 0.1);
                }
            } else {
                transformationTimers.put(playerUUID, ticksRemaining);
                // While counting, a sound plays every 20 ticks (at 80, 60, 40 and 20 for the
                // default) and particles appear every 5 ticks.
                if (ticksRemaining % 20 == 0) {
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_215762_, SoundSource.PLAYERS, 0.7F, 1.2F);
                }
                if (ticksRemaining % 5 == 0 && player.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 5, 0.3, 0.5, 0.3, 0.01);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player) {
            // Only players can have entries, so other deaths are skipped; effects already applied
            // are not removed here.
            transformationTimers.remove(event.getEntity().m_20148_());
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Dropping the entry on logout means a returning player does not resume the countdown.
        transformationTimers.remove(event.getEntity().m_20148_());
    }
}
