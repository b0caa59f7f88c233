/*
 * Ticks the approaching effect on an entity. A demon entity simply loses the effect. Otherwise,
 * when the Muzan spawn gamerule is on and the level's time check passes, it removes the effect and
 * records the encounter in player variables. It then applies a 200-tick vanilla effect to the
 * entity and spawns Muzan 1.5 blocks above it with the 1000-tick interview effect that
 * MuzanAIProcedure counts down.
 */
package net.valnolio.kiba.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.core.init.ModEntities;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.gamerules.ModGamerules;

public class MuzanApproachesTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livEnt0) {
			MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("kimetsunoyaiba", "demon"));
			if (demonEffect != null && _livEnt0.m_21023_(demonEffect)) {
				_livEnt0.m_21195_(ModMobEffects.MUZAN_APPROACHES.get());
				return;
			}
		}
		// If either condition fails, the approaching effect stays, so the check repeats on later
		// ticks until it passes or the effect runs out.
		if ((world instanceof Level _lvl && (_lvl.m_46469_().m_46207_(ModGamerules.VALNOLIO_MUZAN_SPAWN) && _lvl.m_46462_()))) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(ModMobEffects.MUZAN_APPROACHES.get());
			// The flag is set only when the entity carries the player variables capability; for
			// other entities this step does nothing.
			entity.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(capability -> capability.muzanEncountered = true);
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0, false, false));
			if (world instanceof ServerLevel _level) {
				// The spawn call may return null, which the instanceof check below tolerates.
				Entity entityToSpawn = ModEntities.VALNOLIO_MUZAN.get().m_262496_(_level, BlockPos.m_274561_(x, y + 1.5, z), MobSpawnType.EVENT);
				if (entityToSpawn instanceof LivingEntity _entity) {
					_entity.m_7292_(new MobEffectInstance(ModMobEffects.MUZAN_INTERVIEW.get(), 1000, 0, false, false));
				}
			}
		}
	}
}
