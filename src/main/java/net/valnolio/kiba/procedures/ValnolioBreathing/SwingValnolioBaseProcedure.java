/*
 * Writes the swing's two color strings and a soul particle id into persistent data. It then runs
 * the shared Kimetsu no Yaiba swing procedure and, when cnt1 reads 1 afterwards, adds two extra
 * sounds in the PLAYERS category.
 */
package net.valnolio.kiba.procedures.ValnolioBreathing;

import net.mcreator.kimetsunoyaiba.procedures.SwingBaseProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

// Basic swing of Valnolio Breathing (breathes 2020): dark purple soul slash
public class SwingValnolioBaseProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        // These are written before SwingBaseProcedure is called, so they are already set during
        // that call. Each color holds four space-separated numbers, and color3 holds a particle
        // id.
        entity.getPersistentData().m_128359_("color1", "0.3 0.0 0.45 1");
        entity.getPersistentData().m_128359_("color2", "0.65 0.3 0.95 1");
        entity.getPersistentData().m_128359_("color3", "minecraft:soul");
        SwingBaseProcedure.execute(world, x, y, z, entity);
        // The check comes after the shared swing, so it sees the cnt1 value that swing left, and
        // the sounds also need the level check below to pass.
        if (entity.getPersistentData().m_128459_("cnt1") == 1) {
            if (world instanceof Level _level && !_level.m_5776_()) {
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, 0.9f);
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11852_, SoundSource.PLAYERS, 0.6f, 1.8f);
            }
        }
    }
}
