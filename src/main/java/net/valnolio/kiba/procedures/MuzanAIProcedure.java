/*
 * Drives the summoned Muzan during its interview effect. Once the effect is gone, it clears its
 * target, plays an exit sound if it has not been removed yet, and discards itself. While the
 * effect lasts, it tracks the nearest living player within 15 blocks and turns to face that
 * player's eyes. It sends chat lines when the remaining duration hits fixed values, counted down
 * from the 1000 ticks given at spawn. If no player is in range, Muzan is discarded at once.
 */
package net.valnolio.kiba.procedures;

import java.util.Comparator;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.entity.MuzanEntity;

public class MuzanAIProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || !(entity instanceof MuzanEntity self)) return;
		// Verificar si el efecto de entrevista ha expirado
		if (!self.m_21023_(ModMobEffects.MUZAN_INTERVIEW.get())) {
			if (self.interviewTargetUUID != null) {
				self.interviewTargetUUID = null;
			}
			// The removed check keeps the exit sound from playing again for an entity that is
			// already marked removed.
			if (!self.m_213877_()) {
				SoundEvent exitSound = ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("kimetsunoyaiba:shamisen_sound"));
				if (exitSound != null) {
					world.m_5594_(null, self.m_20183_(), exitSound, SoundSource.HOSTILE, 1.0F, 1.0F);
				}
				self.m_146870_();
			}
			return;
		}
		// Buscar jugador más cercano en un radio de 15 bloques
		AABB searchBox = new AABB(entity.m_20183_()).m_82400_(15.0);
			world.m_6443_(Player.class, searchBox, e -> e.m_6084_()).stream()
				.min(Comparator.comparingDouble(e -> e.m_20280_(entity)))
				.ifPresentOrElse(targetPlayer -> {
				// Guardar UUID del objetivo y mirarlo siempre
				self.interviewTargetUUID = targetPlayer.m_20148_();
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, targetPlayer.m_146892_());
				// Obtener instancia del efecto de entrevista
				MobEffectInstance interviewEffect = self.m_21124_(ModMobEffects.MUZAN_INTERVIEW.get());
				if (interviewEffect == null) return; // Salir si el efecto no existe
				int interviewTicks = interviewEffect.m_19557_();
				// Enviar mensajes secuenciales
				if (interviewTicks == 980) {
					targetPlayer.m_213846_(Component.m_237113_("<Muzan> Such an ugly face."));
				} else if (interviewTicks == 900) {
					targetPlayer.m_213846_(Component.m_237113_("<Muzan> Become a demon. And save yourself from your wretched life."));
				} else if (interviewTicks == 800) {
					// Mensaje interactivo con botón
					Component acceptMessage = Component.m_237113_("[Accept Muzan's Offer]").m_130938_(style -> style
									   .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/valnolio acceptMuzanOffer"))
									   .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Become a demon.")))
									   .m_131140_(ChatFormatting.GREEN)
									   .m_131162_(true) // Negrita
					);
					targetPlayer.m_213846_(acceptMessage);
				} else if (interviewTicks == 400) {
					targetPlayer.m_213846_(Component.m_237113_("<Muzan> You'll die like the rest of them."));
					// Removing the interview effect here sends the next call into the expiry
					// branch at the top, which plays the exit sound and discards Muzan.
					self.m_21195_(ModMobEffects.MUZAN_INTERVIEW.get());
				} else if (interviewTicks <= 1) {
					// Desaparecer al expirar
					self.m_146870_();
				}
			}, () -> {
				// Eliminar si no hay jugadores cerca
				self.interviewTargetUUID = null;
			self.m_146870_();
		});
	}
}
