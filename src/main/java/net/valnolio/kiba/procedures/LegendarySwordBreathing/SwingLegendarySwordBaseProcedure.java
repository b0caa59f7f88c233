/*
 * Five variants each write three strings into an entity's persistent data under color1, color2 and
 * color3, then call SwingBaseProcedure.execute with the same arguments. If cnt1 reads as 1 once
 * that call returns, they play two or three sounds at the block position of (x, y, z). Writing the
 * keys first means they are already present when the shared swing call runs. The variants differ
 * only in those strings and in their sounds, and execute always picks variant 1.
 */
package net.valnolio.kiba.procedures.LegendarySwordBreathing;

import net.mcreator.kimetsunoyaiba.procedures.SwingBaseProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

// Processus de base pour Legendary Sword Breathing
public class SwingLegendarySwordBaseProcedure {
    /**
     * Default variant: execute forwards here, so a change here also changes the plain swing.
     */
    public static void executeVariant1(LevelAccessor world, double x, double y, double z, Entity entity) {
        // A null entity returns before any key is written or any sound plays, in every variant.
        if (entity == null) return;
        // Sword storm - cyan → blanc
        entity.getPersistentData().m_128359_("color1", "0.6 0.85 1.0 1");
        // color1 and color2 each hold four space-separated numbers, and the last number is 1 in
        // all five variants.
        entity.getPersistentData().m_128359_("color2", "0.8 0.95 1.0 1");
        // color3 holds a namespaced particle id rather than numbers.
        entity.getPersistentData().m_128359_("color3", "minecraft:end_rod");
        // Called after the three keys are set and before the cnt1 check, so the check sees cnt1 as
        // this call left it.
        SwingBaseProcedure.execute(world, x, y, z, entity);
        // Sounds play only when cnt1 equals exactly 1, so any other value skips them.
        if (entity.getPersistentData().m_128459_("cnt1") == 1) {
            // The pattern match binds _level only when world is a Level and m_5776_ returns false;
            // any other LevelAccessor still gets the colors and the swing call, but no sound.
            if (world instanceof Level _level && !_level.m_5776_()) {
                // Each sound call passes a null first argument, the same position and the PLAYERS
                // source; only the event and the two float values, here 1.5f and 0.9f, change.
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12316_, SoundSource.PLAYERS, 1.5f, 0.9f);
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12520_, SoundSource.PLAYERS, 0.8f, 1.5f);
            }
        }
    }

    public static void executeVariant2(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        // Eclipse - violet → brun
        entity.getPersistentData().m_128359_("color1", "0.5 0.3 0.6 1");
        entity.getPersistentData().m_128359_("color2", "0.4 0.3 0.2 1");
        entity.getPersistentData().m_128359_("color3", "minecraft:electric_spark");
        SwingBaseProcedure.execute(world, x, y, z, entity);
        // Same gate as variant 1; only the sound pair below differs.
        if (entity.getPersistentData().m_128459_("cnt1") == 1) {
            if (world instanceof Level _level && !_level.m_5776_()) {
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.4f, 0.8f);
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12090_, SoundSource.PLAYERS, 0.5f, 2.0f);
            }
        }
    }

    public static void executeVariant3(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        // Thunder clap - jaune éclatant
        entity.getPersistentData().m_128359_("color1", "1.0 0.9 0.0 1");
        entity.getPersistentData().m_128359_("color2", "1.0 0.95 0.3 1");
        entity.getPersistentData().m_128359_("color3", "minecraft:electric_spark");
        SwingBaseProcedure.execute(world, x, y, z, entity);
        if (entity.getPersistentData().m_128459_("cnt1") == 1) {
            if (world instanceof Level _level && !_level.m_5776_()) {
                // Variant 3 stacks three sounds instead of two, as variant 5 does.
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.6f, 0.7f);
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.6f, 1.8f);
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11668_, SoundSource.PLAYERS, 0.4f, 1.5f);
            }
        }
    }

    public static void executeVariant4(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        // Starlight divide - bleu-gris sombre
        entity.getPersistentData().m_128359_("color1", "0.3 0.4 0.6 1");
        entity.getPersistentData().m_128359_("color2", "0.4 0.5 0.7 1");
        // Variant 4 uses minecraft:soul, while variants 2 and 3 share electric_spark.
        entity.getPersistentData().m_128359_("color3", "minecraft:soul");
        SwingBaseProcedure.execute(world, x, y, z, entity);
        if (entity.getPersistentData().m_128459_("cnt1") == 1) {
            if (world instanceof Level _level && !_level.m_5776_()) {
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12318_, SoundSource.PLAYERS, 1.2f, 1.0f);
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12404_, SoundSource.PLAYERS, 0.5f, 0.8f);
            }
        }
    }

    public static void executeVariant5(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        // Ultimate form - blanc pur → bleu cyan
        entity.getPersistentData().m_128359_("color1", "0.9 0.95 1.0 1");
        entity.getPersistentData().m_128359_("color2", "0.4 0.8 1.0 1");
        entity.getPersistentData().m_128359_("color3", "minecraft:flash");
        SwingBaseProcedure.execute(world, x, y, z, entity);
        if (entity.getPersistentData().m_128459_("cnt1") == 1) {
            if (world instanceof Level _level && !_level.m_5776_()) {
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12556_, SoundSource.PLAYERS, 1.8f, 1.5f);
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12089_, SoundSource.PLAYERS, 1.2f, 1.2f);
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12376_, SoundSource.PLAYERS, 1.0f, 2.0f);
            }
        }
    }

    /**
     * Always runs variant 1; variants 2 to 5 run only when called by name.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        executeVariant1(world, x, y, z, entity);
    }
}
