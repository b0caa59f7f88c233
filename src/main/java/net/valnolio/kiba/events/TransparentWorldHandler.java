/*
 * Drives a per-player "transparent world" mode whose on/off state is the transparentWorldActive
 * flag in the PlayerVariables capability. While the flag is set, each END-phase player tick adds
 * 0.05 exhaustion and reapplies a 220-tick f_19611_ effect; once the m_38702_ value reaches zero
 * (and m_7500_ is false), the tick handler clears the flag, notifies the player and syncs the
 * state. Damage dealt by a flagged player is scaled up, sometimes as a critical hit. Logout clears
 * the flag too. Both switch-off paths consume the persistent key "valnolio:tw_had_nv_before" to
 * decide whether to strip the effect.
 */
package net.valnolio.kiba.events;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.capabilities.ValnolioModVariables;

@Mod.EventBusSubscriber(modid = "valnolio")
public class TransparentWorldHandler {

	// Скорость потери голода
	private static final float EXHAUSTION_PER_TICK = 0.05f;

	// Параметры усиления урона
	private static final float BASE_DAMAGE_MULTIPLIER = 1.25f;
	/**
	 * Chance is tested against f_46441_.m_188500_() from the attacker's m_9236_().
	 */
	private static final float CRITICAL_HIT_CHANCE = 0.30f;
	private static final float CRITICAL_DAMAGE_MULTIPLIER = 1.5f;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the work runs once per tick, and the m_5776_() check
		// filters players before the unchecked ServerPlayer cast below.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
			return;
		}
		ServerPlayer player = (ServerPlayer) event.player;

		player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(variables -> {
			if (variables.transparentWorldActive) {

				// Проверка голода и ночного видения (NV)
				if (player.m_36324_().m_38702_() <= 0 && !player.m_7500_()) {
					// Автоматически отключаем прозрачный мир
					variables.transparentWorldActive = false;
					player.m_5661_(Component.m_237115_("valnolio.message.transparent_world.no_hunger"),
							true);
					player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11937_,
							SoundSource.PLAYERS, 0.7F, 1.5F);

					// Синхронизируем с клиентом
					ValnolioModVariables.syncTransparentWorld(player);

					// The key is read and then removed, so it is used once: any later switch-off
					// reads false and may remove the effect.
					boolean had_nv_before = player.getPersistentData().m_128471_("valnolio:tw_had_nv_before");
					player.getPersistentData().m_128473_("valnolio:tw_had_nv_before");

					if (!had_nv_before) {
						MobEffectInstance currentEffect = player.m_21124_(MobEffects.f_19611_);
						// Only an effect with at most 220 ticks left is removed, which matches the
						// duration this handler reapplies, so a longer-running f_19611_ effect is
						// kept.
						if (currentEffect != null && currentEffect.m_19557_() <= 220) {
							player.m_21195_(MobEffects.f_19611_);
						}
					}

				} else {
					// Расходуем голод, если он есть
					player.m_36324_().m_38703_(EXHAUSTION_PER_TICK);

					// Продлеваем эффект ночного видения, пока игрок в этом режиме
					player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, false, false, true));
				}
			}
		});
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		// Only hurts whose source m_7639_() is a ServerPlayer are changed; every other hit keeps
		// its amount.
		if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
			return;
		}

		player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(variables -> {
			if (variables.transparentWorldActive) {

				// 1. Базовое усиление урона
				float originalDamage = event.getAmount();
				float buffedDamage = originalDamage * BASE_DAMAGE_MULTIPLIER;

				// 2. Шанс на критический удар (30%)
				if (player.m_9236_().f_46441_.m_188500_() < CRITICAL_HIT_CHANCE) {
					// Crit multiplies the already boosted amount, e.g. 8 → 10 → 15, a total factor
					// of 1.875.
					float critDamage = buffedDamage * CRITICAL_DAMAGE_MULTIPLIER;
					event.setAmount(critDamage);

					LivingEntity target = event.getEntity();
					target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 0));
					target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1));

					// Sound and particles are sent only when the target's level is a ServerLevel;
					// the damage and effects apply either way.
					if (target.m_9236_() instanceof ServerLevel serverLevel) {
						serverLevel.m_5594_(null, target.m_20183_(), SoundEvents.f_12313_,
								SoundSource.PLAYERS, 1.0F, 1.0F);
						serverLevel.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20188_(), target.m_20189_(),
								15, 0.3, 0.3, 0.3, 0.1);
					}
				} else {
					// Если не повезло с крит-шансом, просто применяем базовое усиление
					event.setAmount(buffedDamage);
				}
			}
		});
	}

	// Гарантированно выключаем режим при выходе игрока (чтобы не висел эффект и
	// не крутился голод)
	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(variables -> {
				if (variables.transparentWorldActive) {
					// This path sends no message, plays no sound and calls no sync, and it removes
					// the effect regardless of its remaining duration.
					variables.transparentWorldActive = false;
					// Попытка очистить ночное видение
					boolean had_nv_before = player.getPersistentData().m_128471_("valnolio:tw_had_nv_before");
					player.getPersistentData().m_128473_("valnolio:tw_had_nv_before");
					if (!had_nv_before) {
						player.m_21195_(MobEffects.f_19611_);
					}
				}
			});
		}
	}
}
