/*
 * Supplies three presets for the demon sun swing that differ only in the strings written to
 * color1, color2 and color3 and in the sounds they play. Each variant stores its strings in the
 * entity's persistent data, calls SwingBaseProcedure, and then plays its sounds only when cnt1
 * equals 1. execute forwards to executeVariant1.
 */
package net.valnolio.kiba.procedures.DemonSunBreathing;

import net.mcreator.kimetsunoyaiba.procedures.SwingBaseProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/*
 * SwingDemonSunBaseProcedure
 * This class provides the base implementation of the Demon Sun Breathing
 * style swing mechanic. It calls the shared SwingBaseProcedure with
 * specific color and sound configurations.
 * The variants are defined as separate methods of this class.
 */
public class SwingDemonSunBaseProcedure {
	/**
	 * A null entity returns before any persistent data is written. color1 and color2 hold four
	 * space-separated numbers and color3 a particle id, minecraft:soul_fire_flame in all three
	 * variants.
	 */
	public static void executeVariant1(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("color1", "0.0 0.43 0.44 1");
		entity.getPersistentData().m_128359_("color2", "0.0 0.95 0.95 1");
		entity.getPersistentData().m_128359_("color3", "minecraft:soul_fire_flame");
		// The colour writes come first so they are already in place when SwingBaseProcedure runs.
		SwingBaseProcedure.execute(world, x, y, z, entity);
		// Sounds play only when cnt1 is exactly 1, so calls at any other count stay silent; cnt1
		// is read after SwingBaseProcedure, so the value that call leaves is the one tested.
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			// Each sound block branches on m_5776_: when false, m_5594_ plays it with a null
			// player at the BlockPos built from x, y, z; when true, m_7785_ plays it at the exact
			// coordinates with its last flag false. Both branches pass the same two floats, 1.2f
			// and 0.7f here.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.HOSTILE, 1.2f, 0.7f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.HOSTILE, 1.2f, 0.7f, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.ambient")), SoundSource.HOSTILE, 0.8f, 0.5f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.ambient")), SoundSource.HOSTILE, 0.8f, 0.5f, false);
				}
			}
		}
	}
	/**
	 * Same flow as executeVariant1 with its own colour strings, the wither hurt sound at 1 and
	 * 0.8f, and a phantom swoop in place of the blaze sound.
	 */
	public static void executeVariant2(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("color1", "0.05 0.3 0.4 1");
		entity.getPersistentData().m_128359_("color2", "0.2 0.8 1.0 1");
		entity.getPersistentData().m_128359_("color3", "minecraft:soul_fire_flame");
		SwingBaseProcedure.execute(world, x, y, z, entity);
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.HOSTILE, 1, 0.8f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.HOSTILE, 1, 0.8f, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.phantom.swoop")), SoundSource.HOSTILE, 0.9f, 0.6f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.phantom.swoop")), SoundSource.HOSTILE, 0.9f, 0.6f, false);
				}
			}
		}
	}
	/**
	 * Same flow again, but three sounds play when cnt1 is 1: wither hurt, warden heartbeat and
	 * fire extinguish, in that order.
	 */
	public static void executeVariant3(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("color1", "0.0 0.2 0.2 1");
		entity.getPersistentData().m_128359_("color2", "0.1 0.9 0.9 1");
		entity.getPersistentData().m_128359_("color3", "minecraft:soul_fire_flame");
		SwingBaseProcedure.execute(world, x, y, z, entity);
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.HOSTILE, 1.3f, 0.6f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.HOSTILE, 1.3f, 0.6f, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.warden.heartbeat")), SoundSource.HOSTILE, 0.7f, 0.8f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.warden.heartbeat")), SoundSource.HOSTILE, 0.7f, 0.8f, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.fire.extinguish")), SoundSource.HOSTILE, 0.5f, 0.4f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.fire.extinguish")), SoundSource.HOSTILE, 0.5f, 0.4f, false);
				}
			}
		}
	}
	/**
	 * Executes the default variant of the swing base mechanic.
	 * Other variants can be invoked directly if needed.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// executeVariant2 and executeVariant3 are reached only by calling them by name.
		executeVariant1(world, x, y, z, entity);
	}
}
