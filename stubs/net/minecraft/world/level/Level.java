// Stand-in for net.minecraft.world.level.Level (Minecraft): side, entities (add/remove/by id/in an AABB), players, game rules, game and day time, seeded random, block states (a map; air elsewhere), recorded sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final GameRules gameRules;
    private final RegistryAccess registryAccess;
    private final LevelData levelData;
    private final DamageSources damageSources = new DamageSources();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<SoundRecord> sounds = new ArrayList<>();
    private final List<ParticleRecord> particles = new ArrayList<>();
    private long gameTime;
    private long dayTime;

    protected Level(boolean clientSide, GameRules gameRules, RegistryAccess registryAccess, long seed) {
        this.f_46443_ = clientSide;
        this.registryAccess = registryAccess;
        this.f_46441_ = RandomSource.create(seed);
        this.gameRules = gameRules;
        this.levelData = () -> gameRules;
    }

    // Side, rules, time, random.

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public boolean isClientSide() {
        return m_5776_();
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    @Override
    public LevelData m_6106_() {
        return levelData;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public long m_46467_() {
        return gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    // Night from dusk (13000) to dawn (23000) in the 24000-tick day.
    public boolean m_46462_() {
        // Night comes from day time alone, not from sky darkening as in Minecraft; e.g. day time
        // 37000 gives 13000 after floorMod, so it counts as night.
        long time = Math.floorMod(dayTime, 24000L);
        return time >= 13000L && time < 23000L;
    }

    protected void advanceTime() {
        gameTime++;
        if (gameRules.m_46207_(GameRules.RULE_DAYLIGHT)) {
            dayTime++;
        }
    }

    // Entities.

    public boolean m_7967_(Entity entity) {
        // Rejects an entity already in the list or one whose join event is cancelled, while
        // Minecraft's ServerLevel rejects a repeated UUID instead.
        if (entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> entities() {
        return new ArrayList<>(entities);
    }

    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> result = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().intersects(area) && filter.test(type.cast(entity))) {
                result.add(type.cast(entity));
            }
        }
        return result;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, area, entity -> entity != except && filter.test(entity));
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    public Player m_46003_(UUID uuid) {
        for (Player player : m_6907_()) {
            if (player.m_20148_().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    // Blocks: a map of positions, air elsewhere.

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Gives plain air wherever nothing is set, including outside the build height, where
        // Minecraft gives void air.
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Ignores flags and returns true even when nothing changes, where Minecraft runs the
        // flagged updates and can return false.
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    @Override
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker) {
        // Ignores dropBlock and breaker, so nothing drops and no break effect plays, unlike
        // Minecraft.
        if (m_8055_(pos).m_60795_()) {
            return false;
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // Walks the ray in small steps and stops in the first block that is not air.
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 delta = context.getTo().m_82546_(from);
        double length = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82480_ * delta.f_82480_ + delta.f_82481_ * delta.f_82481_);
        // A ray of length 1 takes 20 steps and tests 21 points; any non-air block counts as a full
        // cube and the face is always UP, unlike Minecraft's exact traversal of block shapes with
        // the context's modes.
        int steps = Math.max(1, (int) Math.ceil(length / 0.05));
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (!m_8055_(pos).m_60795_()) {
                return new BlockHitResult(point, Direction.UP, pos, false);
            }
        }
        Vec3 to = context.getTo();
        return BlockHitResult.miss(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    // Sounds and particles, recorded.

    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(except, pos, sound, source, volume, pitch);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Records the sound on either side and ignores except, the player Minecraft leaves out
        // when it plays the sound.
        sounds.add(new SoundRecord(sound, source, x, y, z, volume, pitch));
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (f_46443_) {
            sounds.add(new SoundRecord(sound, source, x, y, z, volume, pitch));
        }
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        m_7785_(x, y, z, sound, source, volume, pitch, distanceDelay);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        if (f_46443_) {
            particles.add(new ParticleRecord(particle, x, y, z, 1));
        }
    }

    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        m_7106_(particle, x, y, z, dx, dy, dz);
    }

    protected void recordParticles(ParticleOptions particle, double x, double y, double z, int count) {
        particles.add(new ParticleRecord(particle, x, y, z, count));
    }

    public List<SoundRecord> sounds() {
        return sounds;
    }

    public List<ParticleRecord> particles() {
        return particles;
    }

    public record SoundRecord(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    public record ParticleRecord(ParticleOptions type, double x, double y, double z, int count) {
    }
}
