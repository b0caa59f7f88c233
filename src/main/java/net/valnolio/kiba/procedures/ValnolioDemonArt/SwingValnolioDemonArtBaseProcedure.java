/*
 * Writes the demon art swing's two color strings and a squid-ink particle id into persistent data.
 * It then runs the shared Kimetsu no Yaiba swing procedure and, when cnt1 reads 1 afterwards, adds
 * two sounds.
 */
package net.valnolio.kiba.procedures.ValnolioDemonArt;

import net.mcreator.kimetsunoyaiba.procedures.SwingBaseProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

// Basic swing of the Valnolio blood demon art (demon_art 5020): black-purple ink slash
public class SwingValnolioDemonArtBaseProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        // These are written before SwingBaseProcedure is called, so they are set during that call.
        // Each color holds four space-separated numbers, and color3 holds a particle id.
        entity.getPersistentData().m_128359_("color1", "0.1 0.0 0.1 1");
        entity.getPersistentData().m_128359_("color2", "0.5 0.0 0.6 1");
        entity.getPersistentData().m_128359_("color3", "minecraft:squid_ink");
        SwingBaseProcedure.execute(world, x, y, z, entity);
        // cnt1 is read after the shared swing has run, so the sounds follow the value that swing
        // leaves.
        if (entity.getPersistentData().m_128459_("cnt1") == 1) {
            if (world instanceof Level _level && !_level.m_5776_()) {
                // These play in the HOSTILE sound category rather than PLAYERS, as the breathing
                // swings use, so the hostile volume setting controls them.
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11850_, SoundSource.HOSTILE, 1.0f, 0.7f);
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12554_, SoundSource.HOSTILE, 0.6f, 1.5f);
            }
        }
    }
}
