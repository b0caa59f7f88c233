/*
 * Grants a rank-scaled speed boost to server players who hold the kimetsunoyaiba
 * demon_slayer_corps advancement, once m_20142_() has stayed true long enough. onPlayerTick is the
 * only entry point: on each END-phase tick it checks the gamerule, the advancement and the rank,
 * then counts ticks in the player's persistent data under SPRINT_TICKS_KEY and BOOST_APPLIED_KEY,
 * which carry the state from tick to tick. When the count reaches a rank-based threshold,
 * playBoostSound, createScreenshakeEffect and createBoostParticles fire once. While the boost flag
 * stays set, each tick re-applies a short SPRINT_BOOST effect and createSprintTrailParticles. A
 * nonzero "skill" value, or m_20142_() turning false, clears the state.
 */
package net.valnolio.kiba.events;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.util.AdvancementHelper;

import team.lodestar.lodestone.network.screenshake.ScreenshakePacket;
import team.lodestar.lodestone.registry.common.LodestonePacketRegistry;
import team.lodestar.lodestone.systems.easing.Easing;

@Mod.EventBusSubscriber(modid = "valnolio")
public class SprintBoostHandler {

	private static final String SPRINT_TICKS_KEY = "valnolio_sprint_ticks";
	private static final String BOOST_APPLIED_KEY = "valnolio_boost_applied";
	private static final int SPRINT_DURATION_FOR_BOOST = 60; // 20 * 3 = 3 секунды

	/**
	 * Spawns four bursts of f_123796_: at the feet, at half height, at 0.7 of the height, and half
	 * a unit back along m_20154_(). Rank 8 and up adds f_123746_ with a count of 10 + rank, so 18
	 * at rank 8. Rank 11 and up adds f_123797_, so both extra bursts run at ranks 11 and 12.
	 */
	private static void createBoostParticles(ServerLevel level, ServerPlayer player, int rankLevel) {
		double x = player.m_20185_();
		double y = player.m_20186_();
		double z = player.m_20189_();
		double height = player.m_20206_();

		// Основные частицы
		level.m_8767_(ParticleTypes.f_123796_, x, y + 0.2, z, 30, 0.4, 0.2, 0.4, 0.08);

		// Дополнительные частицы
		level.m_8767_(ParticleTypes.f_123796_, x, y + height * 0.5, z, 25, 0.35, 0.3, 0.35, 0.06);
		level.m_8767_(ParticleTypes.f_123796_, x, y + height * 0.7, z, 20, 0.25, 0.4, 0.25, 0.04);
		// Subtracting half of m_20154_()'s f_82479_ and f_82481_ components places this burst half
		// a unit behind the player along that vector.
		level.m_8767_(ParticleTypes.f_123796_, x - player.m_20154_().f_82479_ * 0.5, y + height * 0.5,
				z - player.m_20154_().f_82481_ * 0.5, 15, 0.2, 0.2, 0.2, 0.03);

		// Специальные эффекты для высоких рангов
		if (rankLevel >= 8) {
			// Больше частиц для высоких рангов
			level.m_8767_(ParticleTypes.f_123746_, x, y + height * 0.4, z, 10 + rankLevel, 0.3, 0.3, 0.3,
					0.02);
		}

		if (rankLevel >= 11) {
			// Максимальный эффект
			level.m_8767_(ParticleTypes.f_123797_, x, y + height * 0.5, z, 5, 0.15, 0.15, 0.15, 0.02);
		}
	}

	/**
	 * Plays three sounds at the player's position with a null first argument to m_6263_, each with
	 * its own volume and pitch. It is called only once per activation, not on every boosted tick.
	 */
	private static void playBoostSound(ServerPlayer player) {
		// Основной звук активации ускорения
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_,
				SoundSource.PLAYERS, 1.0F, 1.5F);

		// Дополнительный звук для усиления эффекта
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
				SoundSource.PLAYERS, 0.5F, 1.8F);

		// Звук стремительного движения
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11871_,
				SoundSource.PLAYERS, 0.8F, 2.0F);
	}

	/**
	 * Intensity grows linearly from 1.0 with rank: rank 6 gives 1.0 + 0.5 * 0.5 = 1.25, and rank
	 * 12 gives 1.5. The packet is built with 25 and eases from that intensity to 0 with EXPO_OUT.
	 */
	private static void createScreenshakeEffect(ServerPlayer player, int rankLevel) {
		// Интенсивность тряски зависит от ранга
		float intensity = 1.0f + (rankLevel / 12.0f) * 0.5f;

		// Создаем эффект тряски экрана
		ScreenshakePacket packet = new ScreenshakePacket(25).setIntensity(intensity, 0f).setEasing(Easing.EXPO_OUT);

		// The packet is addressed only to this player through the Lodestone channel, so no other
		// player gets the shake.
		LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
	}

	/**
	 * Runs on every boosted tick, so the counts stay small: two f_123796_ per tick, a one-in-five
	 * chance of f_123797_ above rank 7, and a one-in-ten chance of f_123746_ only at exactly rank
	 * 12. Both rolls use the level's m_213780_() random.
	 */
	private static void createSprintTrailParticles(ServerPlayer player, int rankLevel) {
		if (!(player.m_9236_() instanceof ServerLevel level))
			return;

		double x = player.m_20185_();
		double y = player.m_20186_();
		double z = player.m_20189_();

		// Частицы следа для эффекта скорости
		level.m_8767_(ParticleTypes.f_123796_, x, y + 0.1, z, 2, 0.2, 0.1, 0.2, 0.01);

		// Дополнительные частицы для высоких рангов
		if (rankLevel > 7 && level.m_213780_().m_188503_(5) == 0) {
			level.m_8767_(ParticleTypes.f_123797_, player.m_20208_(0.7), player.m_20187_(), player.m_20262_(0.7), 1,
					0.0, 0.0, 0.0, 0.0);
		}

		// Максимальный ранг - дополнительные частицы
		if (rankLevel == 12 && level.m_213780_().m_188503_(10) == 0) {
			level.m_8767_(ParticleTypes.f_123746_, player.m_20208_(0.5), player.m_20187_(), player.m_20262_(0.5), 1,
					0.1, 0.1, 0.1, 0.02);
		}
	}

	/**
	 * Continues only in the END phase with m_5776_() false, and then requires a ServerPlayer, the
	 * ENABLE_SPRINT_BOOST_RULE gamerule and the advancement before it reads the rank. If the
	 * kimetsunoyaiba capability is absent, nothing happens.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
			return;
		}

		if (!(event.player instanceof ServerPlayer player)) {
			return;
		}

		if (!player.m_9236_().m_46469_().m_46207_(ModGamerules.ENABLE_SPRINT_BOOST_RULE)) {
			return;
		}

		if (!AdvancementHelper.hasAdvancement(player,
				new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps"))) {
			return;
		}

		player.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
			// PlayerLevel is truncated to an int. The same value becomes the effect amplifier and
			// is passed to every particle and shake helper.
			int rankLevel = (int) vars.PlayerLevel;

			// Ускорение работает только при ненулевом ранге
			if (rankLevel <= 0) {
				return;
			}

			// Если игрок использует навыки - сбрасываем ускорение
			if (player.getPersistentData().m_128459_("skill") != 0) {
				// While "skill" is nonzero, the counter is left as it is unless a boost is active.
				// In that case both keys are cleared and the effect is removed, so the player must
				// build up the full count again.
				if (player.getPersistentData().m_128471_(BOOST_APPLIED_KEY)) {
					player.getPersistentData().m_128405_(SPRINT_TICKS_KEY, 0);
					player.getPersistentData().m_128379_(BOOST_APPLIED_KEY, false);
					if (player.m_21023_(ModMobEffects.SPRINT_BOOST.get())) {
						player.m_21195_(ModMobEffects.SPRINT_BOOST.get());
					}
				}
				return; // Прерываем логику, если используется навык
			}

			// Логика пропорционального сокращения времени в зависимости от ранга (от 10 до
			// 3 секунд)
			double scale = rankLevel / 12.0;
			int minSprintDuration = 60; // 3 секунды
			int maxSprintDuration = 200; // 10 секунд
			// The required ticks fall linearly from 200 at rank 0 to 60 at rank 12. Rank 6 gives
			// 200 - 140 * 0.5 = 130, and rank 1 gives 200 - 11.67 = 188.33, which is truncated to
			// 188.
			int requiredSprintTicks = (int) (maxSprintDuration - (maxSprintDuration - minSprintDuration) * scale);

			int sprintTicks = player.getPersistentData().m_128451_(SPRINT_TICKS_KEY);
			boolean boostApplied = player.getPersistentData().m_128471_(BOOST_APPLIED_KEY);

			if (player.m_20142_()) {
				// Если игрок бежит - увеличиваем счетчик
				if (!boostApplied) {
					// Counting stops once boostApplied is set, so the activation effects fire once
					// per unbroken run.
					sprintTicks++;

					if (sprintTicks >= requiredSprintTicks) {
						boostApplied = true;
						player.getPersistentData().m_128379_(BOOST_APPLIED_KEY, true);

						// Эффект активации ускорения
						playBoostSound(player);

						// Экранная тряска
						createScreenshakeEffect(player, rankLevel);

						// Частицы вокруг игрока
						if (player.m_9236_() instanceof ServerLevel serverLevel) {
							createBoostParticles(serverLevel, player, rankLevel);
						}

						// Resetting to 0 here means the value stored below stays 0 for as long as
						// the boost lasts.
						sprintTicks = 0; // Сбрасываем счетчик
					}
				}

				// Если ускорение активно - применяем бонусы
				if (boostApplied) {
					// Применяем эффект ускорения
					player.m_7292_(new MobEffectInstance(ModMobEffects.SPRINT_BOOST.get(), 25, rankLevel, true, false,
							true));

					// Частицы следа
					createSprintTrailParticles(player, rankLevel);

					// Постоянно применяем анимационный эффект
					Attribute animationAttribute = KimetsunoyaibaModAttributes.ANIMATION_1.get();
					// Runs only when the attribute map has ANIMATION_1. On each boosted tick it
					// passes -18 to m_22100_ and then deals a zero-amount hit of the
					// kimetsunoyaiba:start_animation damage type.
					if (player.m_21204_().m_22171_(animationAttribute)) {
						player.m_21051_(animationAttribute).m_22100_(-18);

						// Эквивалент команды /damage @s 0.0 kimetsunoyaiba:start_animation
						ResourceKey<DamageType> damageTypeKey = ResourceKey.m_135785_(Registries.f_268580_,
								new ResourceLocation("kimetsunoyaiba", "start_animation"));
						// The damage type is looked up through the level's registry access. If
						// either the registry or the key is missing, no hit is dealt.
						player.m_9236_().m_9598_().m_6632_(Registries.f_268580_)
								.ifPresent(reg -> reg.m_203636_(damageTypeKey).ifPresent(damageTypeHolder -> {
									DamageSource damageSource = new DamageSource(damageTypeHolder);
									player.m_6469_(damageSource, 0.0f);
								}));
					}
				}

				// Сохраняем состояние
				player.getPersistentData().m_128405_(SPRINT_TICKS_KEY, sprintTicks);
			} else {
				// Если игрок больше не бежит - сбрасываем прогресс
				if (sprintTicks > 0 || boostApplied) {
					// The keys are cleared only when there is something to clear, which avoids
					// rewriting them for idle players. The effect is removed at once instead of
					// being left to run out its remaining ticks.
					player.getPersistentData().m_128405_(SPRINT_TICKS_KEY, 0);
					player.getPersistentData().m_128379_(BOOST_APPLIED_KEY, false);

					// Снимаем эффект ускорения
					if (player.m_21023_(ModMobEffects.SPRINT_BOOST.get())) {
						player.m_21195_(ModMobEffects.SPRINT_BOOST.get());
					}
				}
			}
		});
	}
}
