/*
 * Adds three ice attacks to a stray mob: a three-arrow volley, a short-range aura and a wide
 * blizzard. An attack starts when a synced boolean flag is set, either by the per-tick target
 * check, by the ranged attack or by taking damage. The tick method then runs the attack on the
 * server and clears the flag on both sides. Each attack method resets its own cooldown counter,
 * and the tick method lowers every counter by one per tick, so the three flags and the three
 * counters are the state all methods share. Difficulty scales several effects, and the voice pitch
 * is lowered through SoundModifier.
 */
package com.jalnevex.advanced_mobs.entity.subzero_stray;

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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SubzeroStray extends Stray implements SoundModifier {
    // Data accessors for shooting and attack states
    private static final EntityDataAccessor<Boolean> DATA_IS_ICE_SHOOTING = SynchedEntityData.m_135353_(SubzeroStray.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_FROST_AURA = SynchedEntityData.m_135353_(SubzeroStray.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_BLIZZARD = SynchedEntityData.m_135353_(SubzeroStray.class, EntityDataSerializers.f_135035_);

    // Attack cooldowns
    private int iceShootCooldown = 0;
    /**
     * Counters are in ticks and never go below 0; an attack may only be chosen again once its
     * counter reaches 0.
     */
    private int frostAuraCooldown = 0;
    private int blizzardCooldown = 0;
    
    /**
     * Each MAX value does two jobs: it is the cooldown set after the attack, and it is the bound
     * of the random roll in the tick method. So once a counter is at 0, the odds per tick are 1 in
     * 150, 1 in 200 or 1 in 300.
     */
    private static final int MAX_ICE_SHOOT_COOLDOWN = 150; // 7.5 seconds
    private static final int MAX_FROST_AURA_COOLDOWN = 200; // 10 seconds
    private static final int MAX_BLIZZARD_COOLDOWN = 300; // 15 seconds

    public SubzeroStray(EntityType<? extends Stray> type, Level level) {
        super(type, level);
    }

    /**
     * Registers the three flags with a default of false after the superclass's entries; the
     * getters and setters below rely on them being registered first.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_ICE_SHOOTING, false);
        this.f_19804_.m_135372_(DATA_IS_FROST_AURA, false);
        this.f_19804_.m_135372_(DATA_IS_BLIZZARD, false);
    }

    /**
     * Passes spawn setup straight to the superclass without changes.
     */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        return super.m_6518_(world, difficulty, spawnType, groupData, tag);
    }

    /**
     * Works in three stages each tick: count the cooldowns down, carry out any flagged attack,
     * then roll for new attacks against the current target. The rolls come after the handlers, so
     * an attack chosen here fires on the next tick. The attack itself only runs where f_46443_ is
     * false, the server side.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Update cooldowns
        if (iceShootCooldown > 0) {
            iceShootCooldown--;
        }
        if (frostAuraCooldown > 0) {
            frostAuraCooldown--;
        }
        if (blizzardCooldown > 0) {
            blizzardCooldown--;
        }
        
        // Handle ice shooting
        if (this.isIceShooting()) {
            if (!this.m_9236_().f_46443_) {
                this.shootIceArrows();
            }
            // Cleared on both sides, so a flag that was set never stays on for a second run.
            this.setIceShooting(false);
        }
        
        // Handle frost aura
        if (this.isFrostAura()) {
            if (!this.m_9236_().f_46443_) {
                this.createFrostAura();
            }
            this.setFrostAura(false);
        }
        
        // Handle blizzard
        if (this.isBlizzard()) {
            if (!this.m_9236_().f_46443_) {
                this.createBlizzard();
            }
            this.setBlizzard(false);
        }
        
        // Check for target and decide attacks
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {
            // Ice Shooting
            if (iceShootCooldown <= 0 && this.f_19796_.m_188503_(MAX_ICE_SHOOT_COOLDOWN) == 0) {
                // A failed check still spends this tick's roll, but it sets no cooldown, so a
                // later tick can roll again.
                if (this.m_142582_(this.m_5448_())) {
                    this.setIceShooting(true);
                }
            }
            
            // Frost Aura (when target is close)
            if (frostAuraCooldown <= 0 && this.f_19796_.m_188503_(MAX_FROST_AURA_COOLDOWN) == 0) {
                // m_20280_ gives a squared distance, so 64 matches 8 blocks and the 100 below
                // matches 10 blocks.
                if (this.m_20280_(this.m_5448_()) < 64) { // 8 blocks
                    this.setFrostAura(true);
                }
            }
            
            // Blizzard (rare, powerful attack)
            if (blizzardCooldown <= 0 && this.f_19796_.m_188503_(MAX_BLIZZARD_COOLDOWN) == 0) {
                if (this.m_20280_(this.m_5448_()) < 100) { // 10 blocks
                    this.setBlizzard(true);
                }
            }
        }
    }
    
    /**
     * Fires one main arrow aimed with the same arc as the plain ranged attack, plus two side
     * arrows turned left and right of the straight eye-to-target direction. Every arrow gets the
     * first effect for 200 ticks at amplifier 2, a second effect from Normal difficulty up, 1.5
     * times its base damage and m_36762_(true). Returns before any sound or cooldown if the target
     * is gone.
     */
    private void shootIceArrows() {
        LivingEntity target = this.m_5448_();
        if (target == null) return;
        
        // Play shooting sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                              SoundEvents.f_12382_, SoundSource.HOSTILE, 1.0F, 0.8F);
                              
        // Create particle effects
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_175821_, 
                                    this.m_20185_(), this.m_20188_(), this.m_20189_(), 
                                    10, 0.2, 0.2, 0.2, 0.1);
        }
        
        // Calculate direction from the stray's eyes to the middle of the target
        Vec3 targetVec = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
        Vec3 eyePos = this.m_20182_().m_82520_(0.0, this.m_20192_(), 0.0);
        // Normalised to length 1; only the side arrows use this vector.
        Vec3 directionVec = targetVec.m_82546_(eyePos).m_82541_();
        
        // Get difficulty scaling
        int difficulty = this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_();
        
        // Shoot multiple arrows - main arrow
        Arrow mainArrow = new Arrow(this.m_9236_(), this);
        mainArrow.m_6034_(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());
        
        // Apply frost effect to the arrow
        mainArrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 200, 2));
        
        // Scale effectiveness with difficulty
        if (difficulty >= 2) { // Normal and above
            mainArrow.m_36870_(new MobEffectInstance(MobEffects.f_19599_, 100, 1));
        }
        
        // Higher base damage
        mainArrow.m_36781_(mainArrow.m_36789_() * 1.5);
        mainArrow.m_36762_(true);

        // Aims at one third of the target's height and lifts the aim by 0.2 per block of
        // horizontal distance; a target 10 blocks away gets 2 added to dy.
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20227_(0.3333333333333333D) - mainArrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // Speed 1.6; the last argument shrinks with the world difficulty id, giving 14 on
        // peaceful, 10 on easy, 6 on normal and 2 on hard.
        mainArrow.m_6686_(dx, dy + horizontalDistance * 0.2, dz, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
        
        // Spawn main arrow
        this.m_9236_().m_7967_(mainArrow);
        
        // Create side arrows rotated sideways by about 15 degrees
        Vec3 leftVec = directionVec.m_82524_(0.2617994F);

        Arrow leftArrow = new Arrow(this.m_9236_(), this);
        leftArrow.m_6034_(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());
        leftArrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 200, 2));
        
        // Scale effectiveness with difficulty
        if (difficulty >= 2) { // Normal and above
            leftArrow.m_36870_(new MobEffectInstance(MobEffects.f_19599_, 100, 1));
        }
        
        // Higher base damage
        leftArrow.m_36781_(leftArrow.m_36789_() * 1.5);
        leftArrow.m_36762_(true);

        // Side arrows add a flat 0.1 upward to the unit direction instead of the distance-based
        // lift, so at long range they aim lower than the main arrow.
        leftArrow.m_6686_(leftVec.f_82479_, leftVec.f_82480_ + 0.1, leftVec.f_82481_, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
        this.m_9236_().m_7967_(leftArrow);
        
        Vec3 rightVec = directionVec.m_82524_(-0.2617994F);

        Arrow rightArrow = new Arrow(this.m_9236_(), this);
        rightArrow.m_6034_(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());
        rightArrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 200, 2));
        
        // Scale effectiveness with difficulty
        if (difficulty >= 2) { // Normal and above
            rightArrow.m_36870_(new MobEffectInstance(MobEffects.f_19599_, 100, 1));
        }
        
        // Higher base damage
        rightArrow.m_36781_(rightArrow.m_36789_() * 1.5);
        rightArrow.m_36762_(true);
        
        rightArrow.m_6686_(rightVec.f_82479_, rightVec.f_82480_ + 0.1, rightVec.f_82481_, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
        this.m_9236_().m_7967_(rightArrow);
        
        // Play shooting sound again
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                              SoundEvents.f_12382_, SoundSource.HOSTILE, 1.0F, 
                              1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        
        // Cooldown starts only after all three arrows have been spawned.
        iceShootCooldown = MAX_ICE_SHOOT_COOLDOWN;
    }
    
    /**
     * Hits every living entity in the stray's box grown by 5 blocks each way, except the stray
     * itself and any Stray, this class included. Each one gets a slowing effect for 100 ticks and
     * 2 freeze damage, and on hard it also gets the first block placed at its feet.
     */
    private void createFrostAura() {
        // Play sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                             SoundEvents.f_144205_, SoundSource.HOSTILE, 1.0F, 1.0F);
        
        // Create particle effects
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_175821_, 
                                    this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                                    30, 3.0, 1.0, 3.0, 0.1);
        }
        
        // Apply effects to nearby entities
        int radius = 5;
        AABB area = this.m_20191_().m_82400_(radius);
        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(LivingEntity.class, area, 
            entity -> entity != this && !(entity instanceof Stray));
            
        for (LivingEntity entity : nearbyEntities) {
            // Apply slowdown
            int duration = 100; // 5 seconds
            // Difficulty id minus 1, raised to at least 0: peaceful and easy give 0, normal gives
            // 1, hard gives 2.
            int amplifier = this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() - 1;
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, duration, Math.max(0, amplifier)));
            
            // Apply freeze damage
            entity.m_6469_(entity.m_269291_().m_269109_(), 2.0F);
            
            // Place a block at the entity's feet
            if (this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() >= 3) { // Hard difficulty
                BlockPos entityPos = entity.m_20183_();
                // Places the block only where the block below passes m_60804_ and the entity's own
                // position is empty, so no existing block is replaced.
                if (this.m_9236_().m_8055_(entityPos.m_7495_()).m_60804_(this.m_9236_(), entityPos.m_7495_()) && 
                    this.m_9236_().m_46859_(entityPos)) {
                    this.m_9236_().m_46597_(entityPos, Blocks.f_50125_.m_49966_());
                }
            }
        }
        
        frostAuraCooldown = MAX_FROST_AURA_COOLDOWN;
    }
    
    /**
     * A wider form of the aura: a box grown by 10 blocks, effects scaled by distance, a 1 in 3
     * chance of 1 freeze damage per entity and a third effect on hard. It then drops random blocks
     * on the ground in an 11 by 11 square around the stray.
     */
    private void createBlizzard() {
        // Play sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                             SoundEvents.f_144201_, SoundSource.HOSTILE, 1.0F, 0.8F);

        // Create particle effects
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Five rounds of both particle types, centred 1.5 blocks above the stray's feet and
            // spread 5 blocks across.
            for (int i = 0; i < 5; i++) {
                serverLevel.m_8767_(ParticleTypes.f_175821_, 
                                         this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 
                                         50, 5.0, 2.0, 5.0, 0.1);
                serverLevel.m_8767_(ParticleTypes.f_123790_,
                                         this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                                         30, 5.0, 2.0, 5.0, 0.05);
            }
        }
        
        // Apply effects to nearby entities
        int radius = 10;
        AABB area = this.m_20191_().m_82400_(radius);
        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(LivingEntity.class, area, 
            entity -> entity != this && !(entity instanceof Stray));
            
        for (LivingEntity entity : nearbyEntities) {
            // More powerful effects than Frost Aura
            double distance = entity.m_20270_(this);
            // At distance 0 the factor is 1 and at 10 it is 0. Box corners beyond 10 are held at
            // 0.
            double strengthFactor = Math.max(0.0, 1.0 - (distance / radius));
            
            // Stronger slowdown
            int baseDuration = 100; // 5 seconds
            // Examples: distance 0→160, 5→110, 10 or more→60. Blindness below lasts half as long.
            int duration = (int)(baseDuration * strengthFactor) + 60;
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, duration, 1));
            
            // Add blindness
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, duration / 2, 0));
            
            // Apply damage
            if (this.f_19796_.m_188503_(3) == 0) {
                entity.m_6469_(entity.m_269291_().m_269109_(), 1.0F);
            }
            
            // Higher difficulty gives weakness effect
            if (this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() >= 3) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, duration, 0));
            }
        }
        
        // Cover the ground around the stray
        int blockRadius = 5;
        BlockPos center = this.m_20183_();
        
        // Covers 121 positions at the stray's own height, minus the centre, so 120. With a 1 in 3
        // roll each, about 40 are tried per blizzard.
        for (int x = -blockRadius; x <= blockRadius; x++) {
            for (int z = -blockRadius; z <= blockRadius; z++) {
                if (x == 0 && z == 0) continue;
                
                // Random chance to place a block
                if (this.f_19796_.m_188503_(3) == 0) {
                    BlockPos pos = center.m_7918_(x, 0, z);
                    // Uses the same test as the aura: the block below must pass m_60804_ and the
                    // spot must be empty.
                    if (this.m_9236_().m_8055_(pos.m_7495_()).m_60804_(this.m_9236_(), pos.m_7495_()) && 
                        this.m_9236_().m_46859_(pos)) {
                        this.m_9236_().m_46597_(pos, Blocks.f_50125_.m_49966_());
                    }
                    
                    // Sometimes place the other block
                    if (this.f_19796_.m_188503_(10) == 0) {
                        // The second block needs both the 1-in-3 and the 1-in-10 roll, so 1 in 30
                        // per position. It replaces the first block there.
                        if (this.m_9236_().m_8055_(pos.m_7495_()).m_60804_(this.m_9236_(), pos.m_7495_()) && 
                            this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50125_)) {
                            this.m_9236_().m_46597_(pos, Blocks.f_50126_.m_49966_());
                        }
                    }
                }
            }
        }
        
        // The cooldown is set even if no entity or block was affected.
        blizzardCooldown = MAX_BLIZZARD_COOLDOWN;
    }

    /**
     * Replaces the plain ranged shot. When the volley is off cooldown, 1 call in 5 only sets the
     * volley flag and fires nothing now; the volley follows on the next tick. Otherwise it fires a
     * single arrow with the first effect for 150 ticks at amplifier 1, aimed like the volley's
     * main arrow but without the damage boost.
     */
    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // Use a chance-based approach for ranged attacks
        if (iceShootCooldown <= 0 && this.f_19796_.m_188503_(5) == 0) {
            // Trigger special ice shooting ability instead
            this.setIceShooting(true);
        } else {
            // Normal ranged attack
            Arrow arrow = new Arrow(this.m_9236_(), this);
            arrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 150, 1));
            
            double dx = target.m_20185_() - this.m_20185_();
            double dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
            double dz = target.m_20189_() - this.m_20189_();
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            arrow.m_6686_(dx, dy + horizontalDistance * 0.2, dz, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
            this.m_9236_().m_7967_(arrow);
            
            // Play shooting sound
            this.m_5496_(SoundEvents.f_12382_, 1.0F, 
                                 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        }
    }

    // Override hurt method to trigger special abilities when damaged
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The special triggers below run only when the superclass accepted the damage, and only on
        // the server side.
        boolean damaged = super.m_6469_(source, amount);
        
        if (damaged && !this.m_9236_().f_46443_) {
            // 33% chance to trigger Frost Aura when hurt and off cooldown
            if (frostAuraCooldown <= 0 && this.f_19796_.m_188503_(3) == 0) {
                // Each trigger rolls on its own, so one hit can set several flags, and they all
                // fire on the next tick.
                this.setFrostAura(true);
            }
            // 33% chance to shoot ice when heavily damaged
            if (iceShootCooldown <= 0 && amount >= 4.0F && this.f_19796_.m_188503_(3) == 0) {
                this.setIceShooting(true);
            }
            // 50% chance to trigger Blizzard when below 30% health
            if (blizzardCooldown <= 0 && this.m_21223_() < this.m_21233_() * 0.3 && this.f_19796_.m_188503_(2) == 0) {
                // With a maximum health of 20, health must be below 6.
                this.setBlizzard(true);
            }
        }
        
        return damaged;
    }

    // Getters and setters for synchronized data
    public boolean isIceShooting() {
        return this.f_19804_.m_135370_(DATA_IS_ICE_SHOOTING);
    }

    /**
     * Written through synced data, so the client sees the flag too; the tick method clears it on
     * both sides.
     */
    public void setIceShooting(boolean shooting) {
        this.f_19804_.m_135381_(DATA_IS_ICE_SHOOTING, shooting);
    }
    
    public boolean isFrostAura() {
        return this.f_19804_.m_135370_(DATA_IS_FROST_AURA);
    }
    
    public void setFrostAura(boolean active) {
        this.f_19804_.m_135381_(DATA_IS_FROST_AURA, active);
    }
    
    public boolean isBlizzard() {
        return this.f_19804_.m_135370_(DATA_IS_BLIZZARD);
    }
    
    public void setBlizzard(boolean active) {
        this.f_19804_.m_135381_(DATA_IS_BLIZZARD, active);
    }
    
    /**
     * Takes the superclass's voice pitch and passes it through getModifiedPitch.
     */
    @Override
    public float m_6100_() {
        float originalPitch = super.m_6100_();
        return getModifiedPitch(originalPitch);
    }
    
    /**
     * Lowers the pitch by handing it to getLowerPitch from SoundModifier.
     */
    @Override
    public float getModifiedPitch(float original) {
        return getLowerPitch(original);
    }
}
