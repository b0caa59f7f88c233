/*
 * Runs each tick for an entity that has demon regeneration. It removes the effect when the entity
 * is dead, lacks the external demon effect, or fails the held-key checks. Otherwise it heals a
 * fraction of max health, shortens two vanilla harmful effects and emits particles. The
 * regeneration amplifier picks a base heal amount that drives both the healing and the cleansing.
 * While the PRESS_REGEN flag set by the key procedures is true, a fatigue factor taken from the
 * fatigue effect's duration slows healing and raises hunger cost; it thins particles in every
 * case. Holding the key as a server player also grows fatigue, so long use feeds back into that
 * factor.
 */
package net.valnolio.kiba.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.gamerules.ModGamerules;

public class DemonRegenerationOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Crimson burn suppresses the whole tick, including the removal checks, so regeneration
		// stays on the entity but does nothing while the burn lasts.
		if ((entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21023_(ModMobEffects.CRIMSON_BURN.get()))) {
			return;
		}
		boolean isPlayer = false;
		double effectLevel = 0;
		double fatigue = 1.0;
		isPlayer = entity instanceof Player;
		if (!entity.m_6084_()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(ModMobEffects.DEMON_REGENERATION.get());
			return;
		}
		// Validate demon effect before doing anything else
		if (entity instanceof LivingEntity _livEnt) {
			// The demon effect is looked up in another mod's registry; if that mod is absent the
			// lookup yields null and regeneration is removed on every tick.
			MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("kimetsunoyaiba", "demon"));
			if (demonEffect == null || !_livEnt.m_21023_(demonEffect)) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(ModMobEffects.DEMON_REGENERATION.get());
				return;
			}
		}
		if (world.m_6106_().m_5470_().m_46207_(ModGamerules.ENABLE_DEMON_FATIGUE_RULE)) {
			// Fatigue duration is clamped at 0, divided by 600 and capped at 10, giving a factor
			// from 1 to 5; for example 1200 ticks gives 1 + 2 × 0.4 = 1.8. The factor stays 1.0
			// when the gamerule is off.
			fatigue = (1 + Math.min(Math.max(
					(entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(ModMobEffects.FATIGUE.get())
							? _livEnt.m_21124_(ModMobEffects.FATIGUE.get()).m_19557_()
							: 0), 0) / 600, 10) * 0.4);
		}
		// Safety check to ensure entity is still alive before continuing
		if (!entity.m_6084_())
			return;
		effectLevel = (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(ModMobEffects.DEMON_REGENERATION.get())
				? _livEnt1.m_21124_(ModMobEffects.DEMON_REGENERATION.get()).m_19564_()
				: 0);
		double healAmount;
		// Amplifiers 0 to 4 map to 20, 30, 45, 65 and 100; anything above 4 falls back to the
		// amplifier 0 value.
		switch ((int) effectLevel) {
			case 0 :
				healAmount = 20;
				break;
			case 1 :
				healAmount = 30;
				break;
			case 2 :
				healAmount = 45;
				break;
			case 3 :
				healAmount = 65;
				break;
			case 4 :
				healAmount = 100;
				break;
			default :
				healAmount = 20;
				break;
		}
		float currentHealth, maxHealth;
		if (entity instanceof LivingEntity _livingEntity) {
			currentHealth = _livingEntity.m_21223_();
			maxHealth = _livingEntity.m_21233_();
		} else {
			currentHealth = -1;
			maxHealth = -1;
		}
		// At full health, or for non-living entities (both values set to -1), healing and
		// particles are skipped, but cleansing and the key logic below still run.
		if (currentHealth < maxHealth && currentHealth > 0) {
			// With 20 max health at amplifier 0 this heals 20/160 × 20 × 0.1 = 0.25 per call;
			// amplifier 4 gives 1.25.
			double healValue = (maxHealth / 160.0F) * healAmount * 0.1;
			// Any positive value of the persistent demon_recent_damage number gives 1.5× healing.
			boolean recentlyDamaged = entity.getPersistentData().m_128459_("demon_recent_damage") > 0;
			double multiplier = recentlyDamaged ? 1.5 : 1.0;
			healValue *= multiplier;
			if (entity.getPersistentData().m_128471_("PRESS_REGEN")) {
				healValue /= fatigue;
			}
			if (entity instanceof LivingEntity _entity2)
				_entity2.m_5634_((float) healValue);
			// fewer particles the more fatigued the entity is
			if (world instanceof ServerLevel _serverLevel && Math.random() < (1.0 / fatigue)) {
				int particleCount = 2 + (int) effectLevel;
				_serverLevel.m_8767_(ParticleTypes.f_123784_, x, y + entity.m_20206_() * 0.5, z, particleCount,
						entity.m_20205_() * 0.3, entity.m_20206_() * 0.3, entity.m_20205_() * 0.3, 0.02);
				// add special effect for higher levels
				if (effectLevel >= 3) {
					_serverLevel.m_8767_(ParticleTypes.f_123746_, x, y + entity.m_20206_() * 0.5, z, 1, 0.1, 0.1, 0.1, 0.02);
				}
			}
		}
		if (entity instanceof LivingEntity _livingEntity) {
			if (_livingEntity.m_21023_(MobEffects.f_19614_)) {
				double oldLevel = _livingEntity.m_21023_(MobEffects.f_19614_)
						? _livingEntity.m_21124_(MobEffects.f_19614_).m_19564_()
						: 0.0;
				double oldTick = _livingEntity.m_21023_(MobEffects.f_19614_)
						? _livingEntity.m_21124_(MobEffects.f_19614_).m_19557_()
						: 0.0;
				// Ticks removed per call: amplifier 0 gives 4 × 20 × 0.15 × 1 = 12, and amplifier
				// 4 gives 4 × 100 × 0.15 × 2.2 = 132.
				double cleanseRate = 4.0 * healAmount * 0.15 * (1.0 + effectLevel * 0.3);
				if (oldTick > cleanseRate) {
					oldTick -= cleanseRate;
				} else {
					// When the duration cannot absorb the rate the level drops, but the duration
					// then becomes 0, so the check below never re-adds the effect and it is gone
					// entirely.
					oldLevel -= 1;
					oldTick = Math.max(0, oldTick - cleanseRate);
				}
				// The effect is removed and re-added as a new non-ambient instance with no
				// particles, carrying the reduced duration and level.
				_livingEntity.m_21195_(MobEffects.f_19614_);
				if (Math.ceil(oldTick) > 0 && oldLevel >= 0)
					_livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, (int) Math.ceil(oldTick), (int) Math.round(oldLevel),
							false, false));
			}
			if (_livingEntity.m_21023_(MobEffects.f_19615_)) {
				double oldLevel = _livingEntity.m_21023_(MobEffects.f_19615_)
						? _livingEntity.m_21124_(MobEffects.f_19615_).m_19564_()
						: 0.0;
				double oldTick = _livingEntity.m_21023_(MobEffects.f_19615_)
						? _livingEntity.m_21124_(MobEffects.f_19615_).m_19557_()
						: 0.0;
				// Uses the same cleanse rule and numbers as the first effect above.
				double cleanseRate = 4.0 * healAmount * 0.15 * (1.0 + effectLevel * 0.3);
				if (oldTick > cleanseRate) {
					oldTick -= cleanseRate;
				} else {
					oldLevel -= 1;
					oldTick = Math.max(0, oldTick - cleanseRate);
				}
				_livingEntity.m_21195_(MobEffects.f_19615_);
				if (Math.ceil(oldTick) > 0 && oldLevel >= 0)
					_livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, (int) Math.ceil(oldTick), (int) Math.round(oldLevel),
							false, false));
			}
		}
		if (entity.getPersistentData().m_128471_("PRESS_REGEN")) {
			if (isPlayer) {
				if (entity instanceof Player _player) {
					// Hunger cost is 0.2 exhaustion scaled by fatigue, reaching 1.0 per call at
					// the factor cap of 5.
					float exhaustionCost = 0.2F * (float) fatigue;
					_player.m_36324_().m_38703_(exhaustionCost);
					if (_player.m_36324_().m_38702_() <= 0 && entity instanceof LivingEntity _livingEntity) {
						_livingEntity.m_21195_(ModMobEffects.DEMON_REGENERATION.get());
					}
				}
			}
			// ActiveTickConditionProcedure decides whether held regeneration may continue; a false
			// result removes the effect, but the rest of this block still runs on this call.
			if (!ActiveTickConditionProcedure.execute(entity)) {
				if (entity instanceof LivingEntity _livingEntity5)
					_livingEntity5.m_21195_(ModMobEffects.DEMON_REGENERATION.get());
			}
			// Fatigue builds only for players on the server side, by 20 ticks per call up to 6000,
			// which matches the cap of 10 in the factor (6000 / 600).
			if ((isPlayer) && (!((entity instanceof LivingEntity _livingEntity6 && _livingEntity6.m_9236_().m_5776_())))) {
				if (world.m_6106_().m_5470_().m_46207_(ModGamerules.ENABLE_DEMON_FATIGUE_RULE)) {
					if (entity instanceof LivingEntity _entity)
						_entity.m_7292_(new MobEffectInstance(ModMobEffects.FATIGUE.get(),
								Math.min(
										(entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(ModMobEffects.FATIGUE.get())
												? _livEnt.m_21124_(ModMobEffects.FATIGUE.get()).m_19557_()
												: 0)
												+ 20,
										6000),
								0, false, false));
				}
			}
		}
	}
}
