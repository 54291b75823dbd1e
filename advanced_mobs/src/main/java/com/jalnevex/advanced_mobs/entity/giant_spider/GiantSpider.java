/*
 * Defines a spider type with three abilities: a leap toward its target, a web shot that places
 * blocks around the target and adds an effect, and spawning extra entities when its health is low.
 * Each m_8119_ call counts three cooldowns down and carries out any ability whose synced flag is
 * set, then clears that flag. After that, while a target exists and f_46443_ is false, it may set
 * flags or spawn entities directly. A flag set in one call is acted on at the start of the next,
 * and m_6469_ can also set flags when damage lands. Melee hits add effects to the victim, and
 * death adds five entities of EntityType.f_20479_.
 */
package com.jalnevex.advanced_mobs.entity.giant_spider;

import com.jalnevex.advanced_mobs.util.AttributeScaler;
import com.jalnevex.advanced_mobs.util.SoundModifier;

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
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class GiantSpider extends Spider implements SoundModifier {
    /**
     * Synced flag asking for a leap. m_8097_ gives it false, and m_8119_ reads and clears it, so
     * setting it defers the leap to the following call.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_LEAPING =
            SynchedEntityData.m_135353_(GiantSpider.class, EntityDataSerializers.f_135035_);

    /**
     * Synced flag asking for a web shot, handled by m_8119_ the same way as DATA_IS_LEAPING.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_SHOOTING_WEB =
            SynchedEntityData.m_135353_(GiantSpider.class, EntityDataSerializers.f_135035_);

    /**
     * Counters measured in m_8119_ calls, where 0 means the ability may trigger. Each ability
     * method resets its own counter to the matching MAX value only after it actually runs.
     */
    private int leapCooldown = 0;
    private int webShotCooldown = 0;
    private int spawnlingCooldown = 0;

    /**
     * MAX_LEAP_COOLDOWN and MAX_WEB_SHOT_COOLDOWN also serve as the random bounds in m_8119_.
     * MAX_SPAWNLING_COOLDOWN / 3 gives a bound of 100 for the spawn roll.
     */
    private static final int MAX_LEAP_COOLDOWN = 200;
    private static final int MAX_WEB_SHOT_COOLDOWN = 150;
    private static final int MAX_SPAWNLING_COOLDOWN = 300;

    public GiantSpider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both flags start as false here, so the getters and setters further down have entries to
        // read and write.
        this.f_19804_.m_135372_(DATA_IS_LEAPING, false);
        this.f_19804_.m_135372_(DATA_IS_SHOOTING_WEB, false);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        // Scaling runs after the parent's setup, and the parent's result is returned unchanged.
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Update cooldowns
        if (leapCooldown > 0) leapCooldown--;
        if (webShotCooldown > 0) webShotCooldown--;
        if (spawnlingCooldown > 0) spawnlingCooldown--;

        // Handle special abilities
        if (isLeaping()) {
            // The flag is cleared whatever the value of f_46443_, but the ability itself only runs
            // when f_46443_ is false.
            if (!this.m_9236_().f_46443_) {
                performLeapAttack();
            }
            setLeaping(false);
        }

        if (isShootingWeb()) {
            if (!this.m_9236_().f_46443_) {
                shootWeb();
            }
            setShootingWeb(false);
        }

        // Only run AI logic on server side when we have a target
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {
            // Chance to leap at target
            if (leapCooldown <= 0 && this.f_19796_.m_188503_(MAX_LEAP_COOLDOWN) == 0) {
                // Leap window on the squared distance: 36 (6 units) sets the flag, while 16 or
                // less (within 4 units) or 100 or more (10 units and beyond) does not. Only the
                // flag is set here, and leapCooldown restarts in performLeapAttack on the next
                // call.
                double distanceToTargetSqr = this.m_20280_(this.m_5448_());
                if (distanceToTargetSqr < 100.0 && distanceToTargetSqr > 16.0) {
                    setLeaping(true);
                }
            }

            // Chance to shoot web
            if (webShotCooldown <= 0 && this.f_19796_.m_188503_(MAX_WEB_SHOT_COOLDOWN) == 0) {
                // Check if we have line of sight
                if (this.m_142582_(this.m_5448_())) {
                    // Only the flag is set here; shootWeb places the blocks and restarts
                    // webShotCooldown on the next call.
                    setShootingWeb(true);
                }
            }
            // Spawn spiderlings when health is low
            if (spawnlingCooldown <= 0 && this.m_21223_() < this.m_21233_() * 0.5 &&
                    this.f_19796_.m_188503_(MAX_SPAWNLING_COOLDOWN / 3) == 0) {
                // Spawning happens at once, without a flag. Example: with a maximum health of 40,
                // this path needs health below 20 and a draw of 0 with bound 100.
                spawnSpiderlings();
            }
        }
    }

    /**
     * With no target it returns before leapCooldown is set, so a leap can be rolled again right
     * away.
     */
    private void performLeapAttack() {
        LivingEntity target = this.m_5448_();
        if (target == null) return;

        // Calculate direction to target
        Vec3 targetPos = target.m_20182_();
        // The two outer components of this direction are multiplied by leapStrength, and the
        // middle one is replaced by upwardBoost. For example, components 0.6 and 0.8 with a random
        // draw of 0.5 (strength 1.35) give 0.81 and 1.08.
        Vec3 direction = targetPos.m_82546_(this.m_20182_()).m_82541_();

        // Leap toward target with some randomness
        double leapStrength = 1.2D + this.f_19796_.m_188500_() * 0.3D;
        double upwardBoost = 0.4D;

        this.m_20334_(
                direction.f_82479_ * leapStrength,
                upwardBoost,
                direction.f_82481_ * leapStrength
        );

        // Play sound and effects
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12432_, SoundSource.HOSTILE, 1.0F, 0.8F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123796_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    10, 0.2, 0.1, 0.2, 0.1
            );
        }

        // Set cooldown
        leapCooldown = MAX_LEAP_COOLDOWN;
    }

    /**
     * With no target it returns before webShotCooldown is reset.
     */
    private void shootWeb() {
        LivingEntity target = this.m_5448_();
        if (target == null) return;

        // Play web shooting sound and effect
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12435_, SoundSource.HOSTILE, 1.0F, 1.2F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123754_,
                    this.m_20185_(), this.m_20188_(), this.m_20189_(),
                    10, 0.2, 0.2, 0.2, 0.1
            );
        }

        // Create web effect around the target
        BlockPos targetPos = target.m_20183_();
        // With radius 1 the loops cover the 3 by 3 square at the target's height. Skipping the
        // centre leaves 8 positions, and only those for which m_46859_ is true receive the block
        // state.
        int webRadius = 1;

        // Place web blocks in a radius around the target
        for (int x = -webRadius; x <= webRadius; x++) {
            for (int z = -webRadius; z <= webRadius; z++) {
                if (x == 0 && z == 0) continue; // Skip the target's own block

                BlockPos webPos = targetPos.m_7918_(x, 0, z);
                if (this.m_9236_().m_46859_(webPos)) {
                    this.m_9236_().m_46597_(webPos, Blocks.f_50033_.m_49966_());
                }
            }
        }

        // Apply slowness effect to target
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));

        // Set cooldown
        webShotCooldown = MAX_WEB_SHOT_COOLDOWN;
    }

    /**
     * Outside a ServerLevel it returns early, leaving spawnlingCooldown unchanged.
     */
    private void spawnSpiderlings() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Play spawn sound and effect
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12433_, SoundSource.HOSTILE, 1.0F, 1.5F);

        serverLevel.m_8767_(
                ParticleTypes.f_123753_,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                20, 0.5, 0.5, 0.5, 0.1
        );

        // Spawn 2-3 spiderlings
        int spiderlingCount = 2 + this.f_19796_.m_188503_(2);

        // spiderlingCount is 2 plus a draw with bound 2, so a draw of 1 gives 3 iterations.
        for (int i = 0; i < spiderlingCount; i++) {
            // If m_20615_ returns null, that iteration is skipped. Otherwise the entity is placed
            // up to 1 unit away on each horizontal axis ((draw - 0.5) * 2.0) with a random yaw, is
            // handed this spider's target and two 600-long effects, and is then added.
            Spider spider = EntityType.f_20479_.m_20615_(this.m_9236_());
            if (spider != null) {
                // Position near this giant spider
                spider.m_7678_(
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0,
                        this.m_20186_(),
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0,
                        this.f_19796_.m_188501_() * 360.0F,
                        0.0F
                );

                // Make the spiderlings aggro to the same target as this giant spider
                spider.m_6710_(this.m_5448_());

                // Add some effects to spiderlings
                spider.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0)); // 30 seconds
                spider.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 0)); // 30 seconds

                // Add to world
                this.m_9236_().m_7967_(spider);
            }
        }

        // Set cooldown
        spawnlingCooldown = MAX_SPAWNLING_COOLDOWN;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The extra triggers depend on the parent's result, so damage the parent rejects never
        // leads to a leap, web shot or spawn.
        boolean damaged = super.m_6469_(source, amount);

        if (damaged && !this.m_9236_().f_46443_) {
            // Chance to leap when hurt
            if (leapCooldown <= 0 && amount >= 4.0F && this.f_19796_.m_188503_(3) == 0) {
                setLeaping(true);
            }

            // Chance to shoot web when hurt
            if (webShotCooldown <= 0 && this.f_19796_.m_188503_(4) == 0) {
                setShootingWeb(true);
            }

            // Chance to spawn spiderlings when hurt and low health
            if (spawnlingCooldown <= 0 && this.m_21223_() < this.m_21233_() * 0.3 &&
                    this.f_19796_.m_188503_(3) == 0) {
                spawnSpiderlings();
            }
        }

        return damaged;
    }

    @Override
    public boolean m_7327_(Entity entity) {
        boolean result = super.m_7327_(entity);

        // Effects are added only when the parent attack returned true and the victim is a
        // LivingEntity.
        if (result && entity instanceof LivingEntity living) {
            // Apply poison effect based on difficulty
            int duration = 100; // 5 seconds
            // The amplifier is the difficulty id minus 1: id 3 gives 2, id 1 gives 0, and id 0
            // gives -1, which Math.max raises to 0.
            int amplifier = this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() - 1;

            living.m_7292_(new MobEffectInstance(MobEffects.f_19614_, duration, Math.max(0, amplifier)));

            // Short slowness
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0)); // 3 seconds
        }

        return result;
    }

    public boolean isLeaping() {
        return this.f_19804_.m_135370_(DATA_IS_LEAPING);
    }

    public void setLeaping(boolean leaping) {
        this.f_19804_.m_135381_(DATA_IS_LEAPING, leaping);
    }

    public boolean isShootingWeb() {
        return this.f_19804_.m_135370_(DATA_IS_SHOOTING_WEB);
    }

    public void setShootingWeb(boolean shootingWeb) {
        this.f_19804_.m_135381_(DATA_IS_SHOOTING_WEB, shootingWeb);
    }

    @Override
    public float m_6100_() {
        // Passes the parent's value through getModifiedPitch, which hands it to getLowerPitch from
        // SoundModifier.
        return getModifiedPitch(super.m_6100_());
    }

    @Override
    public float getModifiedPitch(float original) {
        return getLowerPitch(original);
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);

        // The parent runs first. Unlike spawnSpiderlings, there is no cooldown, chance or target
        // handover here.
        if (!this.m_9236_().m_5776_()) {
            // On death, spawn 5 spiders
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();

            for (int i = 0; i < 5; i++) {
                Spider spider = EntityType.f_20479_.m_20615_(serverLevel);
                if (spider != null) {
                    // Each of the five is placed within 0.75 units on each horizontal axis, then
                    // set up with m_6518_ using MOB_SUMMONED and the local difficulty before being
                    // added.
                    spider.m_6034_(
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                            this.m_20186_(),
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.5
                    );

                    spider.m_6518_(
                            serverLevel,
                            serverLevel.m_6436_(spider.m_20183_()),
                            MobSpawnType.MOB_SUMMONED,
                            null,
                            null
                    );

                    serverLevel.m_7967_(spider);
                }
            }
        }
    }

}
