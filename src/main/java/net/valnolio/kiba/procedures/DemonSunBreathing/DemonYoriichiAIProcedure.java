/*
 * Runs a mob's combat behaviour once per call, using the entity's persistent data as a state
 * machine keyed by "mode". While m_6084_ holds, it first runs ActiveHashiraProcedure, tops up a
 * set of permanent effects and forces a main-hand nichirin blade up to CRIMSON_RED_BLADE level 12.
 * It then dispatches on mode: 1 to 13 hand control to the matching BreathesDemonSun procedure, 100
 * is an approach phase that closes in and picks one of them, and any other value waits. The
 * counters cnt_x and cnt1 to cnt5 and the "breathes" flag are shared with those procedures, and a
 * "breathes" value of 0 ends the current phase.
 */
package net.valnolio.kiba.procedures.DemonSunBreathing;

import java.util.Map;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModEnchantments;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.procedures.ActiveHashiraProcedure;
import net.mcreator.kimetsunoyaiba.procedures.AttackTackleProcedure;
import net.mcreator.kimetsunoyaiba.procedures.DirectionProcedure;
import net.mcreator.kimetsunoyaiba.procedures.GetDistanceNearestProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class DemonYoriichiAIProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double rnd = 0;
		double x_knockback = 0;
		double z_knockback = 0;
		double y_knockback = 0;
		double vx = 0;
		double vy = 0;
		double vz = 0;
		if (entity.m_6084_()) {
			ActiveHashiraProcedure.execute(world, x, y, z, entity);
			// Each effect block adds its effect only when m_21023_ reports it missing and m_5776_
			// on the entity's level is false, so repeated calls restore a removed effect instead
			// of adding it again every time.
			if (!(entity instanceof LivingEntity _livEnt12 && _livEnt12.m_21023_(MobEffects.f_19600_))) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2147483647, 35, (false), (false)));
			}
			if (!(entity instanceof LivingEntity _livEnt29 && _livEnt29.m_21023_(MobEffects.f_19606_))) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2147483647, 3, (false), (false)));
			}
			// The null test on the kimetsunoyaiba:demon lookup skips this effect entirely when the
			// registry yields no value for that id.
			if (!(entity instanceof LivingEntity _livEnt46 && _livEnt46.m_21023_(
					ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon")))) && entity instanceof LivingEntity _entity
					&& !_entity.m_9236_().m_5776_()
					&& ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon")) != null)
				_entity.m_7292_(new MobEffectInstance(ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.fromNamespaceAndPath("kimetsunoyaiba", "demon")), 2147483647, 0,
						(false), (false)));
			if (!(entity instanceof LivingEntity _livEnt67 && _livEnt67.m_21023_(KimetsunoyaibaModMobEffects.POTION_YORICHI.get()))) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.POTION_YORICHI.get(), 2147483647, 0, (false), (false)));
			}
			if (!(entity instanceof LivingEntity _livEnt82 && _livEnt82.m_21023_(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get()))) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.POTION_DEMON_SLAYER_MARK.get(), 2147483647, 0, (false), (false)));
			}
			if (!(entity instanceof LivingEntity _livEnt97 && _livEnt97.m_21023_(KimetsunoyaibaModMobEffects.POTION_TRANSPARENT_WORLD.get()))) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(KimetsunoyaibaModMobEffects.POTION_TRANSPARENT_WORLD.get(), 2147483647, 0, (false), (false)));
			}
			if (!(entity instanceof LivingEntity _livEnt112 && _livEnt112.m_21023_(MobEffects.f_19607_))) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2147483647, 0, (false), (false)));
			}
			// Main-hand reads use m_21205_ for living entities and ItemStack.f_41583_ otherwise.
			// The upgrade runs only below level 12, so a blade already at 12 or more is left
			// alone.
			if (((entity instanceof LivingEntity _livingEntity125 ? _livingEntity125.m_21205_() : ItemStack.f_41583_)
					.getEnchantmentLevel(KimetsunoyaibaModEnchantments.CRIMSON_RED_BLADE.get())) < 12) {
				// Only items with the kimetsunoyaiba:nichirin_blade tag are changed; any other
				// held item keeps its enchantments.
				if (((entity instanceof LivingEntity _livingEntity130 ? _livingEntity130.m_21205_() : ItemStack.f_41583_)
						.m_204117_(ItemTags.create(ResourceLocation.parse("kimetsunoyaiba:nichirin_blade"))))) {
					Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_((entity instanceof LivingEntity _livingEntity135 ? _livingEntity135.m_21205_() : ItemStack.f_41583_));
					// A lower existing level is removed and the map written back first, so the
					// level-12 entry added below is the only CRIMSON_RED_BLADE entry left on the
					// stack.
					if (enchantments.containsKey(KimetsunoyaibaModEnchantments.CRIMSON_RED_BLADE.get())) {
						enchantments.remove(KimetsunoyaibaModEnchantments.CRIMSON_RED_BLADE.get());
						EnchantmentHelper.m_44865_(enchantments, (entity instanceof LivingEntity _livingEntity145 ? _livingEntity145.m_21205_() : ItemStack.f_41583_));
					}
					(entity instanceof LivingEntity _livingEntity148 ? _livingEntity148.m_21205_() : ItemStack.f_41583_).m_41663_(KimetsunoyaibaModEnchantments.CRIMSON_RED_BLADE.get(), 12);
				}
			}
			if (entity.getPersistentData().m_128459_("mode") == 1) {
				BreathesDemonSun1Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 2) {
				BreathesDemonSun2Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 3) {
				BreathesDemonSun3Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 4) {
				BreathesDemonSun4Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 5) {
				BreathesDemonSun5Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 6) {
				BreathesDemonSun6Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 7) {
				BreathesDemonSun7Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 8) {
				BreathesDemonSun8Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 9) {
				BreathesDemonSun9Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 10) {
				BreathesDemonSun10Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 11) {
				BreathesDemonSun11Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 12) {
				BreathesDemonSun12Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") == 13) {
				BreathesDemonSun13Procedure.execute(world, x, y, z, entity);
			} else if (entity.getPersistentData().m_128459_("mode") != 100) {
				if ((entity instanceof Mob _mt180 ? _mt180.m_5448_() : null) instanceof LivingEntity) {
					entity.getPersistentData().m_128347_("cnt_x", (entity.getPersistentData().m_128459_("cnt_x") + 1));
					if (entity.getPersistentData().m_128459_("cnt_x") > 6) {
						entity.getPersistentData().m_128347_("cnt_x", 0);
						entity.getPersistentData().m_128347_("cnt1", 0);
						entity.getPersistentData().m_128347_("cnt2", 0);
						entity.getPersistentData().m_128347_("cnt3", 0);
						entity.getPersistentData().m_128347_("cnt4", 0);
						entity.getPersistentData().m_128347_("cnt5", 0);
						entity.getPersistentData().m_128347_("breathes", 1);
						entity.getPersistentData().m_128347_("mode", 100);
						DirectionProcedure.execute(entity);
					}
				} else {
					entity.getPersistentData().m_128347_("cnt_x", 0);
				}
			} else {
				// cnt1 counts calls spent approaching. Damage is 40 * (1 + m_19564_ / 3.0) for
				// effect f_19600_, or 40 when that effect is absent; a value of 3 gives 40 * 2 =
				// 80.
				entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
				entity.getPersistentData().m_128347_("Damage",
						(40 * (1 + (((entity instanceof LivingEntity _livEnt259 && _livEnt259.m_21023_(MobEffects.f_19600_))
								? (_livEnt259.m_21124_(MobEffects.f_19600_)).m_19564_()
								: 0) / 3.0))));
				if ((entity instanceof Mob _mt306 ? _mt306.m_5448_() : null) instanceof LivingEntity) {
					// Below 4.5 from GetDistanceNearestProcedure a zero Vec3 goes to m_20256_, the
					// counters reset and a technique is drawn; otherwise AttackTackleProcedure
					// runs again.
					if (GetDistanceNearestProcedure.execute(world, x, y, z, entity) < 4.5) {
						entity.m_20256_(new Vec3(0, 0, 0));
						entity.getPersistentData().m_128347_("cnt_x", 0);
						entity.getPersistentData().m_128347_("cnt1", 0);
						entity.getPersistentData().m_128347_("cnt2", 0);
						entity.getPersistentData().m_128347_("cnt3", 0);
						entity.getPersistentData().m_128347_("breathes", 1);
						// Math.random() lies in [0, 1), so this gives 1 to 13: 0.5 gives ceil(6.5)
						// = 7 and 0.99 gives 13; only an exact 0.0 yields mode 0.
						rnd = Math.ceil((Math.random() * 13));
						entity.getPersistentData().m_128347_("mode", rnd);
					} else {
						AttackTackleProcedure.execute(world, x, y, z, entity);
					}
				} else {
					// mode stays 100 here, so the breathes check below sets mode to 0 in the same
					// call.
					entity.getPersistentData().m_128347_("breathes", 0);
				}
				// The approach stops after 21 calls, once cnt1 passes 20. A technique draw resets
				// cnt1 to 0 just before this test, so it cannot cancel a freshly chosen mode.
				if (entity.getPersistentData().m_128459_("cnt1") > 20) {
					entity.getPersistentData().m_128347_("breathes", 0);
					entity.getPersistentData().m_128347_("mode", 0);
				}
			}
			// breathes 0 ends a technique or the approach. After DirectionProcedure, a nonzero
			// mode restarts the approach with cleared counters when m_5448_ returns a
			// LivingEntity, or drops to mode 0; with mode already 0 nothing else changes.
			if (entity.getPersistentData().m_128459_("breathes") == 0) {
				DirectionProcedure.execute(entity);
				if (entity.getPersistentData().m_128459_("mode") != 0) {
					if ((entity instanceof Mob _mt370 ? _mt370.m_5448_() : null) instanceof LivingEntity) {
						entity.getPersistentData().m_128347_("cnt1", 0);
						entity.getPersistentData().m_128347_("cnt2", 0);
						entity.getPersistentData().m_128347_("cnt3", 0);
						entity.getPersistentData().m_128347_("cnt4", 0);
						entity.getPersistentData().m_128347_("cnt5", 0);
						entity.getPersistentData().m_128347_("breathes", 1);
						entity.getPersistentData().m_128347_("mode", 100);
					} else {
						entity.getPersistentData().m_128347_("mode", 0);
					}
				}
			}
		}
	}
}
