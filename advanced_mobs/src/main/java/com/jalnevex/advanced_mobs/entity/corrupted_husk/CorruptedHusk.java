/*
 * Adds three abilities to a husk: an area sand storm, a shorter-range corruption aura, and
 * summoning two or three buffed husk minions. Each ability is requested by setting one of three
 * synchronized boolean flags, either by a random roll in the update method m_8119_ or by the
 * damage handler m_6469_. On a later update the server runs the ability, and every side then
 * clears the flag. Each ability method sets its own cooldown, and the update method counts that
 * cooldown down by one per call. Melee hits in m_7327_ add debuffs, and sound pitch is routed
 * through SoundModifier.
 */
package com.jalnevex.advanced_mobs.entity.corrupted_husk;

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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

/**
 * A corrupted version of the husk that possesses powerful abilities
 * like creating sandstorms, causing corruption effects, and summoning minions.
 */
public class CorruptedHusk extends Husk implements SoundModifier {
    // Synchronized data values
    private static final EntityDataAccessor<Boolean> DATA_IS_SAND_STORM =
            SynchedEntityData.m_135353_(CorruptedHusk.class, EntityDataSerializers.f_135035_);
    /**
     * The three flags act as one-shot requests. Setters raise them, and m_8119_ runs the matching
     * ability and lowers the flag again.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CORRUPTION_AURA =
            SynchedEntityData.m_135353_(CorruptedHusk.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_SUMMONING =
            SynchedEntityData.m_135353_(CorruptedHusk.class, EntityDataSerializers.f_135035_);
    
    // Cooldown values
    private int sandStormCooldown = 0;
    /**
     * Cooldowns live only on this instance; they are not synchronized or saved. Zero means the
     * ability may be triggered.
     */
    private int corruptionAuraCooldown = 0;
    private int summonCooldown = 0;
    
    // Constants
    private static final int MAX_SAND_STORM_COOLDOWN = 300; // 15 seconds at 20 ticks/sec
    /**
     * The aura has the shortest cooldown and summoning the longest, so across all three the aura
     * can recur most often.
     */
    private static final int MAX_CORRUPTION_AURA_COOLDOWN = 200; // 10 seconds
    private static final int MAX_SUMMON_COOLDOWN = 400; // 20 seconds
    
    public CorruptedHusk(EntityType<? extends Husk> entityType, Level level) {
        super(entityType, level);
        this.m_20011_(this.m_142242_());
    }
    
    @Override
    protected void m_8097_() {
        // The parent's entries must be defined first. Each flag must be defined here before
        // isSandStorm and the other getters read it, and it starts false so nothing fires on
        // spawn.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_SAND_STORM, false);
        this.f_19804_.m_135372_(DATA_IS_CORRUPTION_AURA, false);
        this.f_19804_.m_135372_(DATA_IS_SUMMONING, false);
    }
    
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
                                   MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // The parent's spawn setup runs first. AttributeScaler then adjusts this mob for the spawn
        // difficulty, and the parent's group data is returned unchanged.
        SpawnGroupData spawnGroupData = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        return spawnGroupData;
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Cooldown timers
        if (sandStormCooldown > 0) sandStormCooldown--;
        // Decrementing stops at 0, so a cooldown never goes negative and the `<= 0` checks below
        // see exactly 0 once it has elapsed.
        if (corruptionAuraCooldown > 0) corruptionAuraCooldown--;
        if (summonCooldown > 0) summonCooldown--;
        
        // Process abilities
        if (this.isSandStorm()) {
            // The effect runs only when the level's f_46443_ is false, but the flag is cleared on
            // both sides so it cannot fire twice.
            if (!this.m_9236_().f_46443_) {
                this.createSandStorm();
            }
            this.setSandStorm(false);
        }
        
        if (this.isCorruptionAura()) {
            if (!this.m_9236_().f_46443_) {
                this.createCorruptionAura();
            }
            this.setCorruptionAura(false);
        }
        
        if (this.isSummoning()) {
            if (!this.m_9236_().f_46443_) {
                this.summonMinions();
            }
            this.setSummoning(false);
        }
        
        // Ability trigger conditions
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {
            // Sand storm when the target is close
            if (sandStormCooldown <= 0 && 
                this.f_19796_.m_188503_(200) == 0 && 
                this.m_20280_(this.m_5448_()) < 100) {
                this.setSandStorm(true);
            }
            
            // Corruption aura when close to enemies
            if (corruptionAuraCooldown <= 0 && 
                this.f_19796_.m_188503_(150) == 0 && 
                this.m_20280_(this.m_5448_()) < 64) {
                this.setCorruptionAura(true);
            }
            
            // Summon minions when health is low
            if (summonCooldown <= 0 && 
                this.f_19796_.m_188503_(300) == 0 && 
                this.m_21223_() < this.m_21233_() * 0.5F) {
                this.setSummoning(true);
            }
        }
    }
    
    /**
     * Creates a sand storm effect around the corrupted husk
     */
    private void createSandStorm() {
        // Play sand storm sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12331_, SoundSource.HOSTILE, 1.0F, 0.8F);
        
        // Sand storm visual effect
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Three bursts of 50 particles each are sent from the same point, spread 5 blocks
            // horizontally and 2 vertically.
            for (int i = 0; i < 3; i++) {
                double radius = 5.0;
                serverLevel.m_8767_(
                        ParticleTypes.f_123783_,
                        this.m_20185_(),
                        this.m_20186_() + 1.5D,
                        this.m_20189_(),
                        50, radius, 2.0, radius, 0.1D
                );
            }
        }
        
        // Affect nearby entities
        double range = 8.0D;
        // The search box is the mob's bounding box grown by 8 in every direction. Other husks,
        // including corrupted ones and summoned minions, are filtered out.
        AABB area = this.m_20191_().m_82400_(range);
        List<LivingEntity> entities = this.m_9236_().m_6443_(
                LivingEntity.class,
                area,
                entity -> entity != this && !(entity instanceof Husk)
        );
        
        for (LivingEntity entity : entities) {
            // Calculate effect strength based on distance
            double distance = entity.m_20270_(this);
            // Strength falls off linearly with distance. At distance 4 it is 1 - 4/8 = 0.5, so the
            // duration is 50 + 60 = 110. At distance 0 it is 160, and at distance 8 it is 60. Box
            // corners can lie farther than 8, which gives a negative strength and a duration under
            // 60.
            double effectStrength = 1.0 - (distance / range);
            int effectDuration = (int)(100 * effectStrength) + 60;
            
            // Apply blindness and hunger effects based on distance
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, effectDuration, 0));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, effectDuration, 1));
            
            // Difficulty-scaled additional effects
            int difficulty = this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_();
            if (difficulty >= 2) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, effectDuration, 0));
            }
            if (difficulty >= 3) {
                // Periodic sand damage in hard difficulty
                if (this.f_19796_.m_188503_(3) == 0) {
                    entity.m_6469_(entity.m_269291_().m_269333_(this), 1.0F); // Sand damage
                }
            }
        }
        
        // Set cooldown
        this.sandStormCooldown = MAX_SAND_STORM_COOLDOWN;
    }
    
    /**
     * Creates a corruption aura that weakens and damages nearby entities
     */
    private void createCorruptionAura() {
        // Play corruption sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12554_, SoundSource.HOSTILE, 1.0F, 1.0F);
        
        // Corruption aura visual effect
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // One burst of 30 particles centred on the feet, spread 3 blocks horizontally and 1
            // vertically.
            double radius = 3.0;
            serverLevel.m_8767_(
                    ParticleTypes.f_123762_,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    30, radius, 1.0D, radius, 0.1D
            );
        }
        
        // Affect nearby entities
        double range = 5.0D;
        AABB area = this.m_20191_().m_82400_(range);
        List<LivingEntity> entities = this.m_9236_().m_6443_(
                LivingEntity.class,
                area,
                entity -> entity != this && !(entity instanceof Husk)
        );
        
        for (LivingEntity entity : entities) {
            // Apply wither and blindness
            int duration = 100;
            // The first effect's amplifier is the difficulty id minus one, floored at 0. Id 3
            // gives amplifier 2, and ids 0 and 1 both give 0.
            int level = this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() - 1;
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, duration, Math.max(0, level)));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
            
            // Hard difficulty adds nausea
            if (this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() >= 3) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
            }
        }
        
        // Set cooldown
        this.corruptionAuraCooldown = MAX_CORRUPTION_AURA_COOLDOWN;
    }
    
    /**
     * Summons husk minions to fight alongside the corrupted husk
     */
    private void summonMinions() {
        // The whole method is skipped off a ServerLevel, and then no cooldown is set either.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        
        // Play summon sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12609_, SoundSource.HOSTILE, 1.0F, 0.8F);
        
        // Summon particles
        serverLevel.m_8767_(
                ParticleTypes.f_123746_,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                20, 1.0D, 0.5D, 1.0D, 0.1D
        );
        
        // Random number of husks to summon
        int count = 2 + this.f_19796_.m_188503_(2); // 2-3 minions
        
        // m_188503_(2) yields 0 or 1, so count is 2 or 3.
        for (int i = 0; i < count; i++) {
            // Create husk at a random offset position
            Husk husk = EntityType.f_20458_.m_20615_(this.m_9236_());
            if (husk != null) {
                // Each offset is (r - 0.5) * 2 with r in [0, 1), which places minions within 1
                // block of this mob on X and Z. They share its Y and get a random yaw.
                husk.m_7678_(
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D,
                        this.m_20186_(),
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D,
                        this.f_19796_.m_188501_() * 360.0F,
                        0.0F
                );
                
                // Set target to same target as this mob
                husk.m_6710_(this.m_5448_());
                
                // Apply some buffs to the minions
                husk.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0)); // Speed
                // Both buffs last 600 ticks at amplifier 0.
                husk.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 0)); // Strength
                
                // Add to world
                this.m_9236_().m_7967_(husk);
            }
        }
        
        // Set cooldown
        this.summonCooldown = MAX_SUMMON_COOLDOWN;
    }
    
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Reactions are rolled only when the parent accepted the damage and the level's f_46443_
        // is false.
        boolean result = super.m_6469_(source, amount);
        
        // Special behavior when hit
        if (result && !this.m_9236_().f_46443_) {
            // Chance to create sand storm when taking significant damage
            if (this.sandStormCooldown <= 0 && amount >= 4.0F && this.f_19796_.m_188503_(3) == 0) {
                this.setSandStorm(true);
            }
            
            // Chance of corruption aura when hit
            if (this.corruptionAuraCooldown <= 0 && this.f_19796_.m_188503_(4) == 0) {
                this.setCorruptionAura(true);
            }
            
            // Defensive summoning when health is low
            if (this.summonCooldown <= 0 && this.m_21223_() < this.m_21233_() * 0.3 && this.f_19796_.m_188503_(2) == 0) {
                this.setSummoning(true);
            }
        }
        
        return result;
    }
    
    // Getters and setters for synchronized data
    public boolean isSandStorm() {
        return this.f_19804_.m_135370_(DATA_IS_SAND_STORM);
    }
    
    public void setSandStorm(boolean isSandStorm) {
        // Writing a flag on the server lets it reach clients. Only the next m_8119_ reads it, so
        // nothing happens at the moment of the call.
        this.f_19804_.m_135381_(DATA_IS_SAND_STORM, isSandStorm);
    }
    
    public boolean isCorruptionAura() {
        return this.f_19804_.m_135370_(DATA_IS_CORRUPTION_AURA);
    }
    
    public void setCorruptionAura(boolean isCorruptionAura) {
        this.f_19804_.m_135381_(DATA_IS_CORRUPTION_AURA, isCorruptionAura);
    }
    
    public boolean isSummoning() {
        return this.f_19804_.m_135370_(DATA_IS_SUMMONING);
    }
    
    public void setSummoning(boolean isSummoning) {
        this.f_19804_.m_135381_(DATA_IS_SUMMONING, isSummoning);
    }
    
    @Override
    public boolean m_7327_(Entity entity) {
        // The debuffs follow only a hit the parent reports as successful, on a living target.
        // Unlike the aura, the first effect's amplifier is fixed at 1.
        boolean result = super.m_7327_(entity);
        
        if (result && entity instanceof LivingEntity livingEntity) {
            // Apply wither and blindness on hit
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1));
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
            
            // Extra effects on hard difficulty
            if (this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() >= 3) {
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 100, 0));
            }
        }
        
        return result;
    }
    
    @Override
    public float m_6100_() {
        // The parent's pitch is passed through the SoundModifier hook rather than returned
        // directly.
        return this.getModifiedPitch(super.m_6100_());
    }
    
    @Override
    public float getModifiedPitch(float originalPitch) {
        // Delegates to the interface's getLowerPitch with the original value.
        return getLowerPitch(originalPitch);
    }
}
