/*
 * Defines a skeleton type with a timed shield, occasional three-arrow volleys and gold nugget
 * drops when hurt. setShield(true) starts a 100-call timer that m_8119_ counts down, and
 * setShield(false) starts the 300-call cooldown, so the cooldown only runs after a shield ends.
 * While the shield is up, m_6469_ cuts incoming damage to a quarter, then may drop nuggets or
 * raise a shield. m_6504_ chooses between one aimed arrow and fireMultipleArrows, and createArrow
 * builds every arrow for both.
 */
package com.jalnevex.advanced_mobs.entity.golden_skeleton;

import com.jalnevex.advanced_mobs.util.AttributeScaler;
import com.jalnevex.advanced_mobs.util.SoundModifier;

import javax.annotation.Nullable;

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
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class GoldenSkeleton extends Skeleton implements SoundModifier {
    /**
     * Synced so that instances with f_46443_ true can see the shield and draw its particles in
     * m_8119_. Only setShield changes it.
     */
    private static final EntityDataAccessor<Boolean> DATA_HAS_SHIELD =
            SynchedEntityData.m_135353_(GoldenSkeleton.class, EntityDataSerializers.f_135035_);

    /**
     * Counts down only while the shield is up, and setShield(true) resets it to MAX_SHIELD_TIME.
     */
    private int shieldTime = 0;
    /**
     * Set only when the shield is switched off, and checked before either path raises a new one.
     */
    private int shieldCooldown = 0;
    private int multiShotCooldown = 0;
    /**
     * Reset in m_6469_, not in dropGoldNuggets.
     */
    private int goldDropCooldown = 0;

    private static final int MAX_SHIELD_TIME = 100;
    private static final int MAX_SHIELD_COOLDOWN = 300;
    private static final int MAX_MULTISHOT_COOLDOWN = 100;
    private static final int MAX_GOLD_DROP_COOLDOWN = 200;

    public GoldenSkeleton(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_HAS_SHIELD, false);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // Attribute scaling runs after the parent and before equipment is chosen and enchanted.
        // The parent's result is returned.
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);

        // Default equipment
        this.m_213945_(this.f_19796_, difficulty);

        // Equipment enchantments according to difficulty
        this.m_213946_(this.f_19796_, difficulty);

        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Update cooldowns
        if (shieldCooldown > 0) shieldCooldown--;
        if (multiShotCooldown > 0) multiShotCooldown--;
        if (goldDropCooldown > 0) goldDropCooldown--;

        // Handle shield ability
        if (hasShield()) {
            // shieldTime drops on both sides, but only the instance with f_46443_ false switches
            // the shield off at 0. The synced flag then carries that change across.
            shieldTime--;

            // Visual effect for shield
            if (this.m_9236_().f_46443_ && this.f_19796_.m_188503_(3) == 0) {
                // About one call in three adds a single particle at a random point inside the
                // entity's width and height.
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123809_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_(),
                        this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_(),
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_(),
                        0.0, 0.1, 0.0
                );
            }

            // Shield expires
            if (shieldTime <= 0 && !this.m_9236_().f_46443_) {
                setShield(false);
            }
        }

        // Only run AI logic on server side
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {
            // Chance to gain shield when health is low
            if (!hasShield() && shieldCooldown <= 0 && this.m_21223_() < this.m_21233_() * 0.4 &&
                    this.f_19796_.m_188503_(100) == 0) {
                // Example: with a maximum health of 20, health must be below 8, and the shield
                // comes only on a draw of 0 with bound 100.
                setShield(true);
            }
        }
    }

    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        // Chance for multi-shot
        if (multiShotCooldown <= 0 && this.f_19796_.m_188503_(5) == 0) {
            // A ready volley fires on a draw of 0 with bound 5. Otherwise a single arrow is fired,
            // which also happens whenever multiShotCooldown is above 0.
            fireMultipleArrows(target, velocity);
            multiShotCooldown = MAX_MULTISHOT_COOLDOWN;
        } else {
            // Regular arrow, accuracy based on difficulty
            AbstractArrow arrow = createArrow(velocity);

            double dx = target.m_20185_() - this.m_20185_();
            double dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
            double dz = target.m_20189_() - this.m_20189_();
            // This is the horizontal distance only. dy is raised by 20% of it, so farther targets
            // get a higher aim; for example, horizontalDistance = 10 adds 2.0.
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

            // The last argument is 14 minus 4 times the difficulty id: id 3 gives 2, id 2 gives 6
            // and id 0 gives 14. 1.6F is passed as the fourth argument.
            arrow.m_6686_(dx, dy + horizontalDistance * 0.2, dz, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
            this.m_9236_().m_7967_(arrow);

            // The pitch is 1 divided by 0.8 plus 0.4 times a random float, so a float of 0.5 gives
            // 1 / 1.0 = 1.0.
            this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        }
    }

    private AbstractArrow createArrow(float velocity) {
        // Arrows from both shooting paths are built here, so the added effect and the m_36735_(1)
        // call apply to each of them.
        AbstractArrow arrow = new Arrow(this.m_9236_(), this);

        // Add an effect and knockback to arrows
        if (arrow instanceof Arrow) {
            ((Arrow)arrow).m_36870_(new MobEffectInstance(MobEffects.f_19619_, 100, 0));
            arrow.m_36735_(1);
        }

        return arrow;
    }

    private void fireMultipleArrows(LivingEntity target, float velocity) {
        // Play the standard shoot sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12382_, SoundSource.HOSTILE, 1.0F, 0.8F);

        // Calculate base direction to target
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
        Vec3 shooterPos = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
        // direction runs from the shooter's position raised by m_20192_ to the target's
        // mid-height. Only the two side arrows use it; the main arrow reuses the single-shot
        // aiming.
        Vec3 direction = targetPos.m_82546_(shooterPos).m_82541_();

        // Create three arrows
        // Main arrow (shoot directly at target)
        AbstractArrow mainArrow = createArrow(velocity);

        // All three arrows start from the same point, 0.1 below the m_20188_ height.
        mainArrow.m_6034_(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());

        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20227_(0.3333333333333333D) - mainArrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        mainArrow.m_6686_(dx, dy + horizontalDistance * 0.2, dz, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);

        this.m_9236_().m_7967_(mainArrow);

        // Left and right arrows with spread
        Vec3 leftDir = direction.m_82524_(0.2617994F);
        // The side arrows take direction turned by +0.2617994 and -0.2617994 (π/12) and add 0.1 to
        // the middle component. Unlike the main arrow, they get no distance-based lift.
        AbstractArrow leftArrow = createArrow(velocity);

        leftArrow.m_6034_(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());
        leftArrow.m_6686_(
                leftDir.f_82479_, leftDir.f_82480_ + 0.1, leftDir.f_82481_,
                1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4
        );

        this.m_9236_().m_7967_(leftArrow);

        Vec3 rightDir = direction.m_82524_(-0.2617994F);
        AbstractArrow rightArrow = createArrow(velocity);

        rightArrow.m_6034_(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());
        rightArrow.m_6686_(
                rightDir.f_82479_, rightDir.f_82480_ + 0.1, rightDir.f_82481_,
                1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4
        );

        this.m_9236_().m_7967_(rightArrow);

        // Visual effect
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123797_,
                    this.m_20185_(), this.m_20188_(), this.m_20189_(),
                    10, 0.2, 0.2, 0.2, 0.1
            );
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Shield reduces damage
        if (hasShield() && !source.m_276093_(DamageTypes.f_268724_)) {
            // Play deflect sound
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12346_, SoundSource.HOSTILE, 1.0F, 0.8F);

            // Visual effect
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123808_,
                        this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(),
                        10, 0.4, 0.4, 0.4, 0.1
                );
            }

            // Reduce damage by 75%
            amount *= 0.25f;
        }

        // The parent receives the reduced amount, so 8 incoming becomes 2 while the shield is up.
        // Sources of DamageTypes.f_268724_ skip the reduction, the sound and the particles.
        boolean damaged = super.m_6469_(source, amount);

        if (damaged && !this.m_9236_().f_46443_) {
            // Chance to drop gold when hurt
            if (goldDropCooldown <= 0 && this.f_19796_.m_188503_(4) == 0) {
                // Nuggets drop on a draw of 0 with bound 4 once goldDropCooldown is 0, and the
                // cooldown is restarted here after the drop.
                dropGoldNuggets();
                goldDropCooldown = MAX_GOLD_DROP_COOLDOWN;
            }

            // Chance to gain shield when hurt
            if (!hasShield() && shieldCooldown <= 0 && amount >= 4.0F && this.f_19796_.m_188503_(3) == 0) {
                // Because !hasShield() is required, the amount tested here is never a
                // shield-reduced value. It must be 4 or more, with a draw of 0 with bound 3.
                setShield(true);
            }
        }

        return damaged;
    }

    private void dropGoldNuggets() {
        // Play drop sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11871_, SoundSource.HOSTILE, 1.0F, 1.2F);

        // Visual effect
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123748_,
                    this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(),
                    10, 0.4, 0.4, 0.4, 0.1
            );
        }

        // Drop 2-5 gold nuggets
        int count = 2 + this.f_19796_.m_188503_(4);
        // count is 2 plus a draw with bound 4, so a draw of 3 gives 5 calls to m_19998_, each
        // dropping one item.
        for (int i = 0; i < count; i++) {
            this.m_19998_(Items.f_42587_);
        }
    }

    public boolean hasShield() {
        return this.f_19804_.m_135370_(DATA_HAS_SHIELD);
    }

    public void setShield(boolean hasShield) {
        // Setting true leaves shieldCooldown alone, and setting false leaves shieldTime alone.
        // Calling with true again restarts the 100-call timer and repeats the particles and sound.
        this.f_19804_.m_135381_(DATA_HAS_SHIELD, hasShield);

        if (hasShield) {
            shieldTime = MAX_SHIELD_TIME;

            // Visual effect
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Particles and sound are both inside the ServerLevel check, so on other levels
                // only the flag and timer change.
                serverLevel.m_8767_(
                        ParticleTypes.f_123809_,
                        this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(),
                        20, 0.5, 0.5, 0.5, 0.1
                );

                // Sound effect
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11887_, SoundSource.HOSTILE, 1.0F, 1.0F);
            }
        } else {
            shieldCooldown = MAX_SHIELD_COOLDOWN;
        }
    }

    @Override
    public float m_6100_() {
        // The parent's value goes through getModifiedPitch, which hands it to getLowerPitch from
        // SoundModifier.
        return getModifiedPitch(super.m_6100_());
    }

    @Override
    public float getModifiedPitch(float original) {
        return getLowerPitch(original);
    }
}
