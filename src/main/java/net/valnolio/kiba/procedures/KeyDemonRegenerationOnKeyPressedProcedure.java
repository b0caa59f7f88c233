/*
 * Starts demon regeneration when the key is pressed, unless the entity already has it. It refuses
 * with a message when the persistent skill value is nonzero or the external demon effect is
 * missing. Otherwise it picks the amplifier from the highest of five advancements a server player
 * has completed, and non-players use 0. The effect is granted for 20 ticks, and only below max
 * health. The PRESS_REGEN flag that the tick procedure reads is set at the end on every path that
 * does not return early.
 */
package net.valnolio.kiba.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.core.init.ModMobEffects;

public class KeyDemonRegenerationOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double level = 0;
		boolean hasDemonEffect = false;
		boolean isPlayer = false;
		isPlayer = entity instanceof Player;
		// Check for demon effect first
		if (entity instanceof LivingEntity _livEnt) {
			MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("kimetsunoyaiba", "demon"));
			if (demonEffect != null && _livEnt.m_21023_(demonEffect)) {
				hasDemonEffect = true;
			}
		}
		// When regeneration is already active, every check is skipped and only the flag is set.
		if (!((entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21023_(ModMobEffects.DEMON_REGENERATION.get())))) {
			// A nonzero skill value blocks activation; the message is suppressed while
			// TOGGLE_REGEN is set, but the early return leaves PRESS_REGEN untouched either way.
			if (!(entity.getPersistentData().m_128459_("skill") == 0)) {
				if (!(entity.getPersistentData().m_128471_("TOGGLE_REGEN"))) {
					if (entity instanceof Player && !(entity instanceof LivingEntity _livingEntity51 && _livingEntity51.m_9236_().m_5776_()))
						((Player) entity).m_5661_(Component.m_237115_("valnolio.message.dont_use"), false);
				}
				return;
			}
			if (!hasDemonEffect) {
				if (entity instanceof Player && !(entity instanceof LivingEntity _livingEntity52 && _livingEntity52.m_9236_().m_5776_()))
					((Player) entity).m_5661_(Component.m_237115_("valnolio.message.dont_use"), false);
				return;
			}
			// The value -1 means not mastered; it remains for a player with none of the five
			// advancements and for a Player that is not a ServerPlayer.
			level = -1;
			if (isPlayer && entity instanceof ServerPlayer _player) {
				// Checks run from advancement 5 downward, so the first completed one wins: having
				// 5 gives amplifier 4 even if 1 to 4 are missing.
				if (((_player.m_9236_() instanceof ServerLevel _level)
						&& _player.m_8960_().m_135996_(_player.f_8924_.m_129889_().m_136041_(
								new ResourceLocation("valnolio", "demon_regeneration_advancement_5")))
										.m_8193_())) {
					level = 4;
				} else if (((_player.m_9236_() instanceof ServerLevel _level)
						&& _player.m_8960_().m_135996_(_player.f_8924_.m_129889_()
								.m_136041_(new ResourceLocation("valnolio", "demon_regeneration_advancement_4"))).m_8193_())) {
					level = 3;
				} else if (((_player.m_9236_() instanceof ServerLevel _level)
						&& _player.m_8960_().m_135996_(_player.f_8924_.m_129889_()
								.m_136041_(new ResourceLocation("valnolio", "demon_regeneration_advancement_3"))).m_8193_())) {
					level = 2;
				} else if (((_player.m_9236_() instanceof ServerLevel _level)
						&& _player.m_8960_().m_135996_(_player.f_8924_.m_129889_()
								.m_136041_(new ResourceLocation("valnolio", "demon_regeneration_advancement_2"))).m_8193_())) {
					level = 1;
				} else if (((_player.m_9236_() instanceof ServerLevel _level)
						&& _player.m_8960_().m_135996_(_player.f_8924_.m_129889_()
								.m_136041_(new ResourceLocation("valnolio", "demon_regeneration_advancement_1"))).m_8193_())) {
					level = 0;
				}
			} else if (!isPlayer) {
				level = 0;
			}
			if (level >= 0) {
				if (entity instanceof LivingEntity _entity) {
					// At full health nothing is granted and no sound plays, yet PRESS_REGEN is
					// still set below.
					if (_entity.m_21223_() < _entity.m_21233_()) {
						if (!(_entity.m_9236_().m_5776_())) {
							_entity.m_7292_(
									new MobEffectInstance(ModMobEffects.DEMON_REGENERATION.get(), 20, (int) Math.round(level), true, true));
						}
						{
							Entity _ent = entity;
							if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
								// The click sound is played by a command run as the entity at
								// permission level 4, with @s targeting that same entity.
								_ent.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, _ent.m_7755_().getString(),
												_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
										("playsound ui.button.click master @s"));
							}
						}
					}
				}
			} else {
				// The message is sent only on the server side, so a client-side call that ends
				// with level -1 shows nothing.
				if (entity instanceof Player && !(entity instanceof LivingEntity _livingEntity53 && _livingEntity53.m_9236_().m_5776_()))
					((Player) entity).m_5661_(Component.m_237115_("valnolio.message.not_mastered"), false);
			}
		}
		entity.getPersistentData().m_128379_("PRESS_REGEN", true);
	}
}
