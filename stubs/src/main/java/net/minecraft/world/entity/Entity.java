// Stand-in for the game's entity: id, position, box, synced data, removal, sounds, fire and air.
// Work the game does on its own (movement, collisions) is not simulated: velocity is kept as state
// only, and an entity stays where it is put.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    protected static final EntityDataAccessor<Byte> f_19805_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135027_);
    private static final int FLAG_INVISIBLE = 5;

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private Level level;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public float f_19789_;
    private int remainingFireTicks = -1;
    private int airSupply = 300;
    protected UUID f_19820_;
    protected final SynchedEntityData f_19804_;
    @Nullable
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        // The UUID is two raw random longs, without the version and variant bits that Minecraft
        // sets on an entity's UUID.
        this.f_19820_ = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(f_19805_, (byte) 0);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.eyeHeight = dimensions.f_20378_ * 0.85F;
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public void m_7350_(EntityDataAccessor<?> accessor) {
    }

    public void m_269505_(List<SynchedEntityData.DataValue<?>> values) {
    }

    // ---- identity ----

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return f_19820_;
    }

    public Level m_9236_() {
        return level;
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    // ---- ticking and removal ----

    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        // Fire only counts down here, while Minecraft also deals fire damage to a burning entity
        // during this tick.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
        f_19797_++;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public final boolean m_213877_() {
        return removalReason != null;
    }

    @Nullable
    public RemovalReason m_146911_() {
        return removalReason;
    }

    public final void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        m_142467_(reason);
    }

    public final void m_142467_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    // ---- saving ----

    public CompoundTag m_20240_(CompoundTag tag) {
        // The UUID is written as a string, and air is the only other field saved here; Minecraft
        // stores the UUID as an int array, along with position, motion, rotation and fire.
        tag.m_128359_("UUID", f_19820_.toString());
        tag.m_128405_("Air", airSupply);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.m_128441_("UUID")) {
            f_19820_ = UUID.fromString(tag.m_128461_("UUID"));
        }
        if (tag.m_128441_("Air")) {
            airSupply = tag.m_128451_("Air");
        }
        m_7378_(tag);
    }

    // ---- damage ----

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6673_(DamageSource source) {
        // Only removal counts here; Minecraft also honours the invulnerable flag, and fire
        // immunity against fire damage.
        return m_213877_();
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public int m_6056_() {
        return 3;
    }

    public void m_8038_(ServerLevel level, LightningBolt lightning) {
        m_20254_(8);
        m_6469_(m_269291_().m_269548_(), 5.0F);
    }

    public boolean m_5825_() {
        return type.m_20672_();
    }

    public void m_20254_(int seconds) {
        // Living entities get no fire protection reduction here, unlike Minecraft.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public int m_20146_() {
        return airSupply;
    }

    public void m_20301_(int air) {
        airSupply = air;
    }

    public boolean m_5833_() {
        return false;
    }

    // ---- sounds and drops ----

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // There is no check for a silent entity here, unlike Minecraft.
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    @Nullable
    public ItemEntity m_19998_(ItemLike item) {
        return m_20000_(item, 0);
    }

    @Nullable
    public ItemEntity m_20000_(ItemLike item, int offsetY) {
        ItemStack stack = new ItemStack(item);
        if (level.f_46443_) {
            return null;
        }
        // The item gets no default pickup delay here, as it does in Minecraft, and an empty stack
        // is not refused.
        ItemEntity itemEntity = new ItemEntity(level, m_20185_(), m_20186_() + offsetY, m_20189_(), stack);
        level.m_7967_(itemEntity);
        return itemEntity;
    }

    // ---- shared flags ----

    protected boolean m_20291_(int flag) {
        return (f_19804_.m_135370_(f_19805_) & 1 << flag) != 0;
    }

    protected void m_20115_(int flag, boolean set) {
        byte flags = f_19804_.m_135370_(f_19805_);
        f_19804_.m_135381_(f_19805_, (byte) (set ? flags | 1 << flag : flags & ~(1 << flag)));
    }

    public boolean m_20145_() {
        return m_20291_(FLAG_INVISIBLE);
    }

    public void m_6842_(boolean invisible) {
        m_20115_(FLAG_INVISIBLE, invisible);
    }

    // ---- position, rotation and size ----

    public final double m_20185_() {
        return position.f_82479_;
    }

    public final double m_20186_() {
        return position.f_82480_;
    }

    public final double m_20189_() {
        return position.f_82481_;
    }

    public double m_20227_(double scale) {
        return m_20186_() + m_20206_() * scale;
    }

    public double m_20188_() {
        return m_20186_() + eyeHeight;
    }

    public final float m_20192_() {
        return eyeHeight;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        m_20011_(m_142242_());
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** The unit vector the entity looks along, from its pitch and yaw in degrees. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    public final AABB m_20191_() {
        return bb;
    }

    public final void m_20011_(AABB box) {
        bb = box;
    }

    protected AABB m_142242_() {
        double half = dimensions.f_20377_ / 2.0D;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half,
                m_20185_() + half, m_20186_() + dimensions.f_20378_, m_20189_() + half);
    }

    public void m_6210_() {
        // The size always comes from the type here, while Minecraft asks the entity for its
        // dimensions in its current pose, so babies and poses can differ.
        dimensions = type.m_20680_();
        eyeHeight = dimensions.f_20378_ * 0.85F;
        m_20011_(m_142242_());
    }

    public final float m_20205_() {
        return dimensions.f_20377_;
    }

    public final float m_20206_() {
        return dimensions.f_20378_;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x;
        double dy = m_20186_() - y;
        double dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** On a solid block: the block just under the feet. */
    public boolean m_20096_() {
        // Minecraft instead returns a flag set by the collisions of the last move.
        BlockState below = level.m_8055_(BlockPos.m_274561_(m_20185_(), m_20186_() - 1.0E-3D, m_20189_()));
        return below.m_280296_();
    }

    /** In a water block. */
    public boolean m_20069_() {
        // Only a water block at the feet counts here; Minecraft tracks contact with any water
        // fluid during its tick, which includes waterlogged blocks.
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + type.m_20675_() + "'/" + id + ", x=" + m_20185_() + ", y=" + m_20186_() + ", z=" + m_20189_() + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION
    }
}
