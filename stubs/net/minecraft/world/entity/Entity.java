// Stand-in for net.minecraft.world.entity.Entity (Minecraft): id, UUID, type, level, position/old position, motion on a flat floor, rotations, sprinting and crouching, box, persistent data, drops, removal, tick.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * Unlike the game, this entity has no block collision: motion moves it over a flat floor at the
 * height of its last setPos. Some of the rotation helpers also skip the game's interpolation and
 * wrapping.
 */
public class Entity extends CapabilityProvider<Entity> implements CommandSource {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public int f_19797_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public float f_19789_;
    // One procedure writes the fall distance by its readable name; nothing here reads either field.
    public float fallDistance;
    public boolean f_19864_;
    protected final SynchedEntityData f_19804_;

    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    private double floorY;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    /**
     * Starts true here, while the game's entity starts off the ground until it first moves.
     */
    private boolean onGround = true;
    private float maxUpStep = 0.6f;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private EntityDimensions dimensions;
    private AABB bb;
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    private Collection<ItemEntity> capturedDrops;
    private final RandomSource random = RandomSource.m_216327_();

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.setPos(0, 0, 0);
        this.gatherCapabilities();
    }

    protected void m_8097_() {
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return m_9236_();
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer m_20194_() {
        return level == null ? null : level.m_7654_();
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public RandomSource m_217043_() {
        return random;
    }

    // Position, old position and box.

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double getX() {
        return m_20185_();
    }

    public double getY() {
        return m_20186_();
    }

    public double getZ() {
        return m_20189_();
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec3 m_20318_(float partialTick) {
        return new Vec3(f_19790_ + (x - f_19790_) * partialTick, f_19791_ + (y - f_19791_) * partialTick, f_19792_ + (z - f_19792_) * partialTick);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.floorY = y;
        this.bb = makeBoundingBox();
    }

    /**
     * Copies only the position; the game also copies both rotations into their old values.
     */
    public void setOldPosAndRot() {
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
    }

    public double m_20187_() {
        return y + dimensions.height * random.m_188501_();
    }

    public double m_20208_(double scale) {
        return x + dimensions.width * (2.0 * random.m_188500_() - 1.0) * scale;
    }

    public double m_20262_(double scale) {
        return z + dimensions.width * (2.0 * random.m_188500_() - 1.0) * scale;
    }

    public AABB m_20191_() {
        return bb;
    }

    public float m_20205_() {
        return dimensions.width;
    }

    public float m_20206_() {
        return dimensions.height;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.getDimensions();
    }

    public void m_6210_() {
        dimensions = m_6972_(Pose.STANDING);
        bb = makeBoundingBox();
    }

    private AABB makeBoundingBox() {
        double half = dimensions.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + dimensions.height, z + half);
    }

    protected float eyeHeight() {
        return dimensions.height * 0.85f;
    }

    public double m_20188_() {
        return y + eyeHeight();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public Vec3 m_20299_(float partialTick) {
        return m_20318_(partialTick).m_82520_(0, eyeHeight(), 0);
    }

    public double m_20238_(Vec3 pos) {
        double dx = x - pos.f_82479_;
        double dy = y - pos.f_82480_;
        double dz = z - pos.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20238_(other.m_20182_());
    }

    // Rotations and looking.

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public float getYRot() {
        return m_146908_();
    }

    public float getXRot() {
        return m_146909_();
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        // Clamps pitch to -90..90, while the game's setter stores any finite value as given.
        this.xRot = Math.max(-90f, Math.min(90f, xRot));
    }

    public Vec2 m_20155_() {
        return new Vec2(xRot, yRot);
    }

    /**
     * Ignores partialTick and uses the current rotation; the game interpolates from the previous
     * tick's rotation when partialTick is below 1.
     */
    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20154_() {
        return m_20252_(1.0f);
    }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        double fromY = anchor == EntityAnchorArgument.Anchor.EYES ? m_20188_() : y;
        double dx = target.f_82479_ - x;
        double dy = target.f_82480_ - fromY;
        double dz = target.f_82481_ - z;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        setXRot((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
        // The yaw is not wrapped: a target at dx -1, dz -0.01 gives about -269.4 here, where the
        // game wraps it to about 90.6. Head rotation and old rotations are also left unset.
        setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90f);
    }

    // Motion: each tick pos += motion on a flat floor at the height the entity was placed.

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(Vec3 motion) {
        m_20256_(motion);
    }

    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    public void m_5997_(double dx, double dy, double dz) {
        m_20256_(deltaMovement.m_82520_(dx, dy, dz));
    }

    /**
     * Every subclass gets the living entity's 0.08 gravity and 0.98 drag here. Worked: placed at y
     * 64 with motion (0, 0.42, 0), one tick gives y 64.42 and dy (0.42 - 0.08) * 0.98 = 0.3332.
     */
    protected void applyMotion() {
        double dx = deltaMovement.f_82479_;
        double dy = deltaMovement.f_82480_;
        double dz = deltaMovement.f_82481_;
        x += dx;
        y += dy;
        z += dz;
        if (y > floorY) {
            onGround = false;
            dy = (dy - 0.08) * 0.98;
        } else {
            y = floorY;
            onGround = true;
            dy = Math.max(dy, 0);
        }
        double friction = onGround ? 0.546 : 0.91;
        dx = Math.abs(dx * friction) < 0.003 ? 0 : dx * friction;
        dz = Math.abs(dz * friction) < 0.003 ? 0 : dz * friction;
        deltaMovement = new Vec3(dx, dy, dz);
        bb = makeBoundingBox();
    }

    /**
     * Stored but never read, since nothing steps up without block collision.
     */
    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    // Names and teams.

    public Component m_7755_() {
        return Component.m_237115_(type.getDescriptionId());
    }

    public Component m_5446_() {
        return m_7755_();
    }

    @Override
    public void m_213846_(Component message) {
    }

    /**
     * Always false; the game treats entities on the same team as allied.
     */
    public boolean m_7307_(Entity other) {
        return false;
    }

    public int getTeamColor() {
        return 0xFFFFFF;
    }

    // Life cycle.

    public DamageSources m_269291_() {
        return level.damageSources();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            invalidateCaps();
            if (level != null) {
                level.removeEntity(this);
            }
        }
    }

    public void revive() {
        removalReason = null;
        reviveCaps();
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
    }

    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level == null || level.m_5776_()) {
            return null;
        }
        // No pickup delay is set, unlike the game's drops.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        if (capturedDrops != null) {
            capturedDrops.add(item);
        } else {
            level.m_7967_(item);
        }
        return item;
    }

    public Collection<ItemEntity> captureDrops(Collection<ItemEntity> drops) {
        Collection<ItemEntity> previous = capturedDrops;
        capturedDrops = drops;
        return previous;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " at " + x + ", " + y + ", " + z + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
