/*
 * Defines a WitherSkeleton variant with a temporary damage immunity, an area effect aura and a
 * wither skull shot. Low health after a hit can turn immunity on for 60 m_8119_ calls, during
 * which m_6469_ rejects most damage. When immunity ends, a 400-call cooldown starts. Hits and
 * random rolls raise a synced withering flag that the next m_8119_ call turns into the aura on the
 * server, while the skull is fired directly from m_8119_. Spawning also scales attributes by local
 * difficulty, and the ambient pitch goes through SoundModifier.
 */
package com.jalnevex.advanced_mobs.entity.infernal_wither_skeleton;

import com.jalnevex.advanced_mobs.util.AttributeScaler;
import com.jalnevex.advanced_mobs.util.SoundModifier;

import java.util.List;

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
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Whether the entity is immune is the synced flag DATA_IS_IMMUNE; immuneTime only counts how long
 * immunity lasts, and setImmune is the one place that starts that count or the cooldown.
 */
public class InfernalWitherSkeleton extends WitherSkeleton implements SoundModifier {
    // Synchronized data for client-server communication
    private static final EntityDataAccessor<Boolean> DATA_IS_IMMUNE = 
        SynchedEntityData.m_135353_(InfernalWitherSkeleton.class, EntityDataSerializers.f_135035_);
    /**
     * DATA_IS_WITHERING is a one-shot request: a hit or a roll sets it, and the next m_8119_ call
     * consumes it and clears it.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_WITHERING = 
        SynchedEntityData.m_135353_(InfernalWitherSkeleton.class, EntityDataSerializers.f_135035_);
    
    // Local fields
    private int immuneTime = 0;
    /**
     * immuneCooldown is set only when immunity is switched off, so the 400 count runs after the
     * immune period, not from its start.
     */
    private int immuneCooldown = 0;
    private int witherAuraCooldown = 0;
    private int skullAttackCooldown = 0;
    
    // Cooldown and time constants
    private static final int MAX_IMMUNE_TIME = 60; // 3 seconds
    private static final int MAX_IMMUNE_COOLDOWN = 400; // 20 seconds
    private static final int MAX_WITHER_AURA_COOLDOWN = 200; // 10 seconds
    private static final int MAX_SKULL_ATTACK_COOLDOWN = 150; // 7.5 seconds

    public InfernalWitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level) {
        super(type, level);
    }
    
    @Override
    protected void m_8097_() {
        // Calls super first so the parent's entries exist, then adds both flags with the value
        // false.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_IMMUNE, false);
        this.f_19804_.m_135372_(DATA_IS_WITHERING, false);
    }
    
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // First apply the base class spawn logic
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        
        // Apply modifiers based on local world difficulty
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        
        return result;
    }
    
    @Override
    public void m_8119_() {
        // Order: parent behaviour, counter decrements, immunity countdown, pending aura, then
        // random triggers; an aura flagged by a roll here is applied in the next call.
        super.m_8119_();
        
        // Update cooldowns
        if (immuneCooldown > 0) immuneCooldown--;
        if (witherAuraCooldown > 0) witherAuraCooldown--;
        if (skullAttackCooldown > 0) skullAttackCooldown--;
        
        // Handle immune effect
        if (this.isImmune()) {
            // While the flag is set, immuneTime drops by one on every call; for example, 60 calls
            // after setImmune(true) it reaches zero and the server clears the flag.
            immuneTime--;
            
            // Spawn particles while immune
            if (this.m_9236_().f_46443_ && this.f_19796_.m_188503_(3) == 0) {
                // On the client only, one call in three emits a single particle at a random point
                // inside the entity's width and height.
                this.m_9236_().m_7106_(
                    ParticleTypes.f_123762_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_(),
                    this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_(),
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_(),
                    0, 0.1, 0
                );
            }
            
            // Only the server turns immunity off, and through setImmune that also starts
            // immuneCooldown.
            if (immuneTime <= 0 && !this.m_9236_().f_46443_) {
                this.setImmune(false);
            }
        }
        
        // Handle wither aura effect
        if (this.isWithering()) {
            // Apply wither effect to nearby entities
            if (!this.m_9236_().f_46443_) {
                // applyWitherAura resets witherAuraCooldown itself; the flag is cleared whichever
                // side runs this.
                applyWitherAura();
            }
            this.setWithering(false);
        }
        
        // Random attacks while a target is set
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {
            // Wither aura based on cooldown
            if (witherAuraCooldown <= 0 && this.f_19796_.m_188503_(200) == 0) {
                // Check if target is close enough
                if (this.m_20280_(this.m_5448_()) < 64.0) {
                    // One chance in 200 per ready call, and only while m_20280_ to the target is
                    // below 64, which is 8 squared.
                    this.setWithering(true);
                }
            }
            
            // Wither skull attack
            if (skullAttackCooldown <= 0 && this.f_19796_.m_188503_(150) == 0) {
                // If m_142582_ fails, the cooldown stays at zero and the one-in-150 roll repeats
                // on later calls.
                if (this.m_142582_(this.m_5448_())) {
                    shootWitherSkull(this.m_5448_());
                    skullAttackCooldown = MAX_SKULL_ATTACK_COOLDOWN;
                }
            }
        }
    }
    
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Check for immunity
        if (this.isImmune()) {
            // While immune, any source not of type DamageTypes.f_268724_ is rejected with a sound
            // and particles and never reaches the parent, so none of the parent's handling runs;
            // sources of that type fall through as normal.
            if (!source.m_276093_(DamageTypes.f_268724_)) {
                // Show immunity effect
                this.m_9236_().m_6263_(null,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12557_,
                    SoundSource.HOSTILE, 1.0F, 1.2F);
                
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123762_, 
                        this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(),
                        10, 0.4, 0.4, 0.4, 0.1);
                }
                
                return false;
            }
        }
        
        // Call the original method from the parent class
        boolean damaged = super.m_6469_(source, amount);
        
        // Immunity can start only on the server, after damage lands, when not already immune, off
        // cooldown, with m_21223_ below 30% of m_21233_ and on a one-in-three roll; for example,
        // with m_21233_ at 20, m_21223_ must be under 6.0.
        if (damaged && !this.m_9236_().f_46443_) {
            // Attempt to become immune when at low health
            if (!this.isImmune() && immuneCooldown <= 0 && 
                this.m_21223_() < this.m_21233_() * 0.3 && this.f_19796_.m_188503_(3) == 0) {
                this.setImmune(true);
            }
            
            // Apply wither aura when taking damage
            if (witherAuraCooldown <= 0 && amount >= 4.0f && this.f_19796_.m_188503_(3) == 0) {
                // The aura needs a hit of at least 4.0 and its own one-in-three roll, so the same
                // hit can also start immunity.
                this.setWithering(true);
            }
        }
        
        return damaged;
    }
    
    /**
     * Runs only on the server: plays a sound, spreads particles, applies effects to living
     * entities in the area built from radius 5, and restarts witherAuraCooldown.
     */
    private void applyWitherAura() {
        // Play sound
        this.m_9236_().m_6263_(null,
            this.m_20185_(), this.m_20186_(), this.m_20189_(),
            SoundEvents.f_12554_,
            SoundSource.HOSTILE, 1.0F, 0.8F);
        
        // Spawn particles
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123762_, 
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                30, 3.0, 1.0, 3.0, 0.1);
        }
        
        // Apply wither effect to nearby entities
        int radius = 5;
        AABB area = this.m_20191_().m_82400_(radius);
        // Excluding WitherSkeleton by type also spares other InfernalWitherSkeletons, because this
        // class extends it.
        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(LivingEntity.class, area, 
            entity -> entity != this && !(entity instanceof WitherSkeleton));
            
        for (LivingEntity entity : nearbyEntities) {
            int duration = 100; // 5 seconds
            // The amplifier is one less than the value from the m_6436_ chain at this entity's
            // block position; a value of 3 gives amplifier 2 and adds the second effect below,
            // while 1 gives amplifier 0 and only the first effect.
            int amplifier = this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() - 1;
            
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, duration, amplifier));
            // The f_19597_ effect is added at amplifier 0 with the same 100 duration, and only
            // when the amplifier is above zero.
            if (amplifier > 0) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, duration, 0));
            }
        }
        
        // Reset cooldown
        witherAuraCooldown = MAX_WITHER_AURA_COOLDOWN;
    }
    
    /**
     * Fires one WitherSkull along the aim line with no spread; the caller sets
     * skullAttackCooldown.
     */
    private void shootWitherSkull(LivingEntity target) {
        // Sound effect
        this.m_9236_().m_6263_(null,
            this.m_20185_(), this.m_20186_(), this.m_20189_(),
            SoundEvents.f_12558_,
            SoundSource.HOSTILE, 1.0F, 1.0F);
        
        // Particle effect at skeleton position
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123762_, 
                this.m_20185_(), this.m_20188_(), this.m_20189_(),
                15, 0.2, 0.2, 0.2, 0.1);
        }
        
        // Calculate direction to target
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
        // The aim runs from m_20192_ above this entity to half the target's m_20206_ above its
        // position.
        Vec3 shooterPos = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
        Vec3 direction = targetPos.m_82546_(shooterPos).m_82541_();
        
        // Create wither skull
        WitherSkull skull = 
            new WitherSkull(
                this.m_9236_(), this, direction.f_82479_, direction.f_82480_, direction.f_82481_);
        // The skull starts half a unit out along the horizontal aim, at m_20188_ height.
        skull.m_6034_(
            this.m_20185_() + direction.f_82479_ * 0.5, 
            this.m_20188_(), 
            this.m_20189_() + direction.f_82481_ * 0.5
        );
        this.m_9236_().m_7967_(skull);
    }
    
    public boolean isImmune() {
        return this.f_19804_.m_135370_(DATA_IS_IMMUNE);
    }
    
    /**
     * Passing true resets immuneTime to 60 and, on a ServerLevel, plays the start particles and
     * sound, so calling it again while immune restarts the count; passing false starts the 400
     * cooldown.
     */
    public void setImmune(boolean immune) {
        this.f_19804_.m_135381_(DATA_IS_IMMUNE, immune);
        if (immune) {
            this.immuneTime = MAX_IMMUNE_TIME;
            
            // Particles and sound when becoming immune
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123755_,
                    this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(),
                    20, 0.5, 0.5, 0.5, 0.1);
                
                this.m_9236_().m_6263_(null,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12563_,
                    SoundSource.HOSTILE, 1.0F, 1.5F);
            }
        } else {
            this.immuneCooldown = MAX_IMMUNE_COOLDOWN;
        }
    }
    
    public boolean isWithering() {
        return this.f_19804_.m_135370_(DATA_IS_WITHERING);
    }
    
    public void setWithering(boolean withering) {
        this.f_19804_.m_135381_(DATA_IS_WITHERING, withering);
    }
    
    /**
     * Passes the parent's pitch through getModifiedPitch, which returns getLowerPitch from
     * SoundModifier.
     */
    @Override
    public float m_6100_() {
        // Get the original pitch from the vanilla WitherSkeleton
        return getModifiedPitch(super.m_6100_());
    }
    
    @Override
    public float getModifiedPitch(float original) {
        return getLowerPitch(original);
    }
}
