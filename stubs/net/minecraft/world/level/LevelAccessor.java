// Stand-in for net.minecraft.world.level.LevelAccessor (Minecraft): what procedures reach through a level: side, random, rules, blocks, entities, players, sounds.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor {
    boolean m_5776_();

    RandomSource m_213780_();

    LevelData m_6106_();

    BlockState m_8055_(BlockPos pos);

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker);

    <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter);

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        // Accepts every entity, spectators included, unlike Minecraft, which filters out
        // spectators here.
        return m_6443_(type, area, e -> true);
    }

    List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> filter);

    List<? extends Player> m_6907_();

    void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
}
