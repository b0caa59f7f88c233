/*
 * Writes the swing's two color strings and a particle id into persistent data. It then runs the
 * shared Kimetsu no Yaiba swing procedure and, when cnt1 reads 1 afterwards, adds two extra sounds
 * in the PLAYERS category.
 */
package net.valnolio.kiba.procedures.ImpactBreathing;

import net.mcreator.kimetsunoyaiba.procedures.SwingBaseProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

// Basic swing of Impact Breathing (breathes 3020): white shock-wave punch
public class SwingImpactBaseProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        // These are written before SwingBaseProcedure is called, so they are already in place
        // during that call. color1 and color2 each hold four space-separated numbers.
        entity.getPersistentData().m_128359_("color1", "0.7 0.7 0.75 1");
        entity.getPersistentData().m_128359_("color2", "0.85 0.95 1.0 1");
        entity.getPersistentData().m_128359_("color3", "minecraft:cloud");
        SwingBaseProcedure.execute(world, x, y, z, entity);
        // cnt1 is read after the shared swing has run, so the extra sounds follow whatever value
        // that call leaves, and they play only when the level check below passes.
        if (entity.getPersistentData().m_128459_("cnt1") == 1) {
            if (world instanceof Level _level && !_level.m_5776_()) {
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.2f, 1.5f);
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11893_, SoundSource.PLAYERS, 0.6f, 2.0f);
            }
        }
    }
}
