/*
 * Defines a Drowned variant with three abilities, each run in two steps: a synced boolean flag
 * asks for it, and the next m_8119_ call runs it on the server and then clears the flag on both
 * sides. Flags are raised on the server by random draws in m_8119_ while there is a target, or by
 * draws in m_6469_ after damage is taken. createWater, throwMultipleTridents and createWhirlpool
 * each restart their own cooldown counter. m_8119_ lowers each counter by one per call, and no
 * draw is made for an ability while its counter is above zero. m_7327_ adds effects and air loss
 * to successful melee hits, m_6518_ scales attributes at spawn, and sound pitch goes through the
 * SoundModifier hook.
 */
package com.jalnevex.advanced_mobs.entity.deepling_drowned;

import com.jalnevex.advanced_mobs.util.AttributeScaler;
import com.jalnevex.advanced_mobs.util.SoundModifier;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DeeplingDrowned extends Drowned implements SoundModifier {
    // Synced ability flags
    private static final EntityDataAccessor<Boolean> DATA_IS_WATER_CONTROLLING = SynchedEntityData.m_135353_(DeeplingDrowned.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_TRIDENT_THROWING = SynchedEntityData.m_135353_(DeeplingDrowned.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_WHIRLPOOLING = SynchedEntityData.m_135353_(DeeplingDrowned.class, EntityDataSerializers.f_135035_);

    /**
     * Counters reach zero and stay there; zero means the matching ability may be chosen again.
     */
    private int waterControlCooldown = 0;
    private int tridentThrowCooldown = 0;
    private int whirlpoolCooldown = 0;

    // Constants for cooldowns
    private static final int MAX_WATER_CONTROL_COOLDOWN = 200; // 10 seconds
    private static final int MAX_TRIDENT_THROW_COOLDOWN = 150; // 7.5 seconds
    private static final int MAX_WHIRLPOOL_COOLDOWN = 300; // 15 seconds

    public DeeplingDrowned(EntityType<? extends Drowned> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Each flag starts as false here, after super has defined the parent's entries, so every
        // flag reads false until a setter runs.
        this.f_19804_.m_135372_(DATA_IS_WATER_CONTROLLING, false);
        this.f_19804_.m_135372_(DATA_IS_TRIDENT_THROWING, false);
        this.f_19804_.m_135372_(DATA_IS_WHIRLPOOLING, false);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
                                        MobSpawnType spawnType, @Nullable SpawnGroupData groupData,
                                        @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        // Scaling runs after the parent's spawn setup, and the parent's result is returned
        // unchanged.
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Update cooldowns
        if (this.waterControlCooldown > 0) this.waterControlCooldown--;
        if (this.tridentThrowCooldown > 0) this.tridentThrowCooldown--;
        if (this.whirlpoolCooldown > 0) this.whirlpoolCooldown--;

        // Pending flags are handled before new draws, so a flag raised further down waits for the
        // next call; the setter runs on both sides so the client copy clears too, while only the
        // server performs the effect.
        if (this.isWaterControlling()) {
            if (!this.m_9236_().f_46443_) {
                createWater();
            }
            this.setWaterControlling(false);
        }

        if (this.isTridentThrowing()) {
            if (!this.m_9236_().f_46443_) {
                throwMultipleTridents();
            }
            this.setTridentThrowing(false);
        }

        if (this.isWhirlpooling()) {
            if (!this.m_9236_().f_46443_) {
                createWhirlpool();
            }
            this.setWhirlpooling(false);
        }

        // Special ability use logic
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {
            // Water control ability
            if (this.waterControlCooldown <= 0 && this.f_19796_.m_188503_(MAX_WATER_CONTROL_COOLDOWN) == 0 && !this.m_20069_()) {
                // MAX_WATER_CONTROL_COOLDOWN also serves as the bound of the draw that must come
                // out 0, and water control is skipped while m_20069_ is true.
                this.setWaterControlling(true);
            }

            // Trident throw ability
            if (this.tridentThrowCooldown <= 0 && this.f_19796_.m_188503_(MAX_TRIDENT_THROW_COOLDOWN) == 0 && this.m_142582_(this.m_5448_())) {
                // Trident throw also needs m_142582_ to pass for the current target.
                this.setTridentThrowing(true);
            }

            // Whirlpool ability
            if (this.whirlpoolCooldown <= 0 && this.f_19796_.m_188503_(MAX_WHIRLPOOL_COOLDOWN) == 0 && this.m_20280_(this.m_5448_()) < 100.0) {
                // Whirlpool needs m_20280_ to the target under 100.0; the three checks are
                // independent, so one call can raise more than one flag.
                this.setWhirlpooling(true);
            }
        }
    }

    // Place water around the mob
    private void createWater() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11778_, SoundSource.HOSTILE, 1.0F, 1.0F);

        // Water particle effect
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123795_,
                    this.m_20185_(),
                    this.m_20186_() + 1.0,
                    this.m_20189_(),
                    20,
                    1.0, 0.5, 1.0,
                    0.1
            );
        }

        // Manipulate water blocks around
        BlockPos center = this.m_20183_();
        // A radius of 1 gives the 3x3 square around center at the mob's own y, nine positions
        // including the one the mob stands in.
        int radius = 1;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                BlockPos waterPos = center.m_7918_(x, 0, z);

                // A position is replaced only when m_46859_ passes or its state matches
                // Fluids.f_76193_ through m_60722_; any other block stays.
                if (this.m_9236_().m_46859_(waterPos) || this.m_9236_().m_8055_(waterPos).m_60722_(Fluids.f_76193_)) {
                    this.m_9236_().m_46597_(waterPos, Blocks.f_49990_.m_49966_());
                }
            }
        }

        // The cooldown restarts only here, once the ability has actually run on the server.
        this.waterControlCooldown = MAX_WATER_CONTROL_COOLDOWN;
    }

    // Throw multiple tridents at target
    private void throwMultipleTridents() {
        LivingEntity target = this.m_5448_();
        // If the target was lost after the flag was raised, nothing is thrown and
        // tridentThrowCooldown keeps its value, so the ability can be drawn again straight away.
        if (target == null) return;

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11821_, SoundSource.HOSTILE, 1.0F, 1.0F);

        // Animation particles
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123795_,
                    this.m_20185_(),
                    this.m_20188_(),
                    this.m_20189_(),
                    10,
                    0.2, 0.2, 0.2,
                    0.1
            );
        }

        // Calculate direction to target
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
        Vec3 shooterPos = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
        // direction runs from the shooter's m_20192_ height to the target's mid height, half of
        // m_20206_, and is normalised, so throwTridentAt receives a unit vector.
        Vec3 direction = targetPos.m_82546_(shooterPos).m_82541_();

        // Throw main trident
        throwTridentAt(direction);

        // Throw two additional tridents at slight angles
        Vec3 leftDir = direction.m_82524_(0.2617994F);
        // The side throws turn direction by equal and opposite amounts, so the three tridents fan
        // out symmetrically around the main line.
        throwTridentAt(leftDir);

        Vec3 rightDir = direction.m_82524_(-0.2617994F);
        throwTridentAt(rightDir);

        this.tridentThrowCooldown = MAX_TRIDENT_THROW_COOLDOWN;
    }

    /**
     * Needs a non-null m_5448_(), which throwMultipleTridents checks before calling; the given
     * direction sets the aim, and the target offsets below only feed the lift term.
     */
    private void throwTridentAt(Vec3 direction) {
        ThrownTrident trident = new ThrownTrident(this.m_9236_(), this, new ItemStack(Items.f_42713_));

        // Calculate projectile trajectory
        double dx = this.m_5448_().m_20185_() - this.m_20185_();
        double dy = this.m_5448_().m_20227_(0.3333333333333333D) - trident.m_20186_();
        double dz = this.m_5448_().m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        // Lift is 0.2 per block of horizontal distance, taken over the whole distance because
        // direction is a unit vector: a level target 10 blocks away adds about 0.2 to the y
        // component. Inaccuracy falls with difficulty: ids 0 to 3 give 14, 10, 6 and 2.
        trident.m_6686_(direction.f_82479_, direction.f_82480_ + horizontalDistance * 0.2D / Math.sqrt(dx * dx + dy * dy + dz * dz), direction.f_82481_,
                1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);

        // With r from m_188501_, the pitch is 1 / (0.4r + 0.8), so r = 0.5 gives 1.0.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11821_, SoundSource.HOSTILE, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));

        // The trident joins the world only here, after its velocity has been set.
        this.m_9236_().m_7967_(trident);
    }

    // Create a whirlpool effect (AOE)
    private void createWhirlpool() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11774_, SoundSource.HOSTILE, 1.0F, 0.8F);

        // Particle effect for whirlpool
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123773_,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    30,
                    3.0, 0.1, 3.0,
                    0.1
            );
        }

        // Find all entities in range
        int radius = 5;
        AABB area = this.m_20191_().m_82400_(radius);
        // The filter leaves out this mob and every Drowned, including other DeeplingDrowned since
        // they extend Drowned, so they are neither pulled nor given effects.
        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(LivingEntity.class, area,
                entity -> entity != this && !(entity instanceof Drowned));

        // Pull entities toward the center and apply effects
        for (LivingEntity entity : nearbyEntities) {
            // pullDir points from the entity toward this mob, so adding it draws the entity
            // inward.
            Vec3 pullDir = this.m_20182_().m_82546_(entity.m_20182_()).m_82541_();
            double distance = entity.m_20270_(this);
            // Within range, pull falls off linearly: 0.3 at distance 0, 0.15 at 2.5, 0 at 5 and
            // beyond, in the box's corners.
            double pullStrength = 0.3 * Math.max(0.0, 1.0 - distance / radius); // Stronger pull when closer

            // Velocity is added to, not replaced: the x and z pull scale with pullStrength while
            // the 0.1 upward push is the same at any distance, so an entity 2.5 away gains
            // pullDir's x and z times 0.15.
            entity.m_20256_(entity.m_20184_().m_82520_(
                    pullDir.f_82479_ * pullStrength,
                    0.1,  // Slight upward push
                    pullDir.f_82481_ * pullStrength
            ));

            // Apply debuff effect
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));

            // Apply strong drowning effect (decrease air more aggressively)
            if (!entity.m_6040_()) {
                // Air drops by 60 per whirlpool, floored at 0, and entities for which m_6040_ is
                // true lose none.
                entity.m_20301_(Math.max(0, entity.m_20146_() - 60)); // Much faster drowning
            }
        }

        // Set after every entity in range has been handled, even when the list is empty.
        this.whirlpoolCooldown = MAX_WHIRLPOOL_COOLDOWN;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean damaged = super.m_6469_(source, amount);

        // Reactions follow only damage the parent accepted, and only on the server; each one
        // raises a flag for the next m_8119_ call instead of acting at once.
        if (damaged && !this.m_9236_().f_46443_) {
            // Use water control when hit (if off cooldown)
            if (this.waterControlCooldown <= 0 && !this.m_20069_() && this.f_19796_.m_188503_(3) == 0) {
                // Each check makes its own draw, with bound 3 or 2, so a single hit can raise
                // several flags.
                this.setWaterControlling(true);
            }

            // Use trident throw when hit (if off cooldown)
            if (this.tridentThrowCooldown <= 0 && amount >= 4.0f && this.f_19796_.m_188503_(3) == 0) {
                // Trident throw on hit needs an amount of at least 4.0, so weaker hits never raise
                // it this way.
                this.setTridentThrowing(true);
            }

            // Sometimes create whirlpool when badly hurt
            if (this.whirlpoolCooldown <= 0 && this.m_21223_() < (this.m_21233_() * 0.3) && this.f_19796_.m_188503_(2) == 0) {
                // Whirlpool needs m_21223_ below 30% of m_21233_: with 20 from m_21233_, the value
                // from m_21223_ must be under 6.
                this.setWhirlpooling(true);
            }
        }

        return damaged;
    }

    // Override melee attack for stronger attacks
    @Override
    public boolean m_7327_(Entity target) {
        boolean result = super.m_7327_(target);

        // Effects apply only when the parent attack succeeded and the target is a LivingEntity.
        if (result && target instanceof LivingEntity living) {
            // Apply water-themed effects on hit
            living.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1));

            // Apply drowning effect
            if (!living.m_6040_()) {
                // A melee hit costs 40 air, less than the whirlpool's 60, and is likewise floored
                // at 0.
                living.m_20301_(Math.max(0, living.m_20146_() - 40));
            }
        }

        return result;
    }

    // Water Control ability
    public boolean isWaterControlling() {
        return this.f_19804_.m_135370_(DATA_IS_WATER_CONTROLLING);
    }

    /**
     * m_8119_ clears each flag in the call right after it is raised, so every setter here only
     * marks an ability as pending.
     */
    public void setWaterControlling(boolean waterControlling) {
        this.f_19804_.m_135381_(DATA_IS_WATER_CONTROLLING, waterControlling);
    }

    // Trident Throw ability
    public boolean isTridentThrowing() {
        return this.f_19804_.m_135370_(DATA_IS_TRIDENT_THROWING);
    }

    public void setTridentThrowing(boolean tridentThrowing) {
        this.f_19804_.m_135381_(DATA_IS_TRIDENT_THROWING, tridentThrowing);
    }

    // Whirlpool ability
    public boolean isWhirlpooling() {
        return this.f_19804_.m_135370_(DATA_IS_WHIRLPOOLING);
    }

    public void setWhirlpooling(boolean whirlpooling) {
        this.f_19804_.m_135381_(DATA_IS_WHIRLPOOLING, whirlpooling);
    }

    /**
     * Returns false in every case.
     */
    protected boolean m_7593_() {
      return false;
    }

    @Override
    public float m_6100_() {
        // The parent's pitch passes through getModifiedPitch, so any pitch change made through the
        // SoundModifier hook applies here.
        return getModifiedPitch(super.m_6100_());
    }

    @Override
    public float getModifiedPitch(float original) {
        // getLowerPitch comes from SoundModifier; its result is returned as is.
        return getLowerPitch(original); // Lower pitch
    }
}
