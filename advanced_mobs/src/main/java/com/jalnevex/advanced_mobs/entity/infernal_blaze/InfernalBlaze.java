/*
 * Defines a Blaze variant with three extra attacks: a random teleport, a ring of fire with area
 * damage, and a spread of small fireballs. Damage taken in m_6469_ and random rolls in m_8119_
 * raise two synced boolean flags. On the next m_8119_ call the server side runs the matching
 * action, and the flag is cleared. Each action resets its own cooldown counter, and every m_8119_
 * call lowers each counter by one, so an action can repeat only once its counter is back at zero.
 * Spawning also scales attributes by local difficulty, and the ambient pitch is routed through
 * SoundModifier.
 */
package com.jalnevex.advanced_mobs.entity.infernal_blaze;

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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The pending-action flags live in synced entity data, while the cooldown counters are plain
 * instance fields; in this class only server-side branches set those counters to a nonzero value.
 */
public class InfernalBlaze extends Blaze implements SoundModifier {
    // Synchronized data for client-server communication
    private static final EntityDataAccessor<Boolean> DATA_IS_TELEPORTING = 
        SynchedEntityData.m_135353_(InfernalBlaze.class, EntityDataSerializers.f_135035_);
    /**
     * Both accessors are registered against this class; the get and set helpers near the end of
     * the class are the only code that touches them directly.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_FIRE_RING = 
        SynchedEntityData.m_135353_(InfernalBlaze.class, EntityDataSerializers.f_135035_);
    
    // Local fields
    private int teleportCooldown = 0;
    /**
     * Counters start at 0, so every action is available as soon as the entity exists.
     */
    private int fireRingCooldown = 0;
    private int fireburstCooldown = 0;
    
    // Cooldown constants
    private static final int MAX_TELEPORT_COOLDOWN = 200;
    /**
     * Cooldowns are counted in m_8119_ calls: after a teleport, 200 calls must pass before a hit
     * can flag another one.
     */
    private static final int MAX_FIRE_RING_COOLDOWN = 300;
    /**
     * The fireburst cooldown is applied in m_8119_ right after a shot, unlike the other two, which
     * are set inside their action methods.
     */
    private static final int MAX_FIREBURST_COOLDOWN = 150;

    public InfernalBlaze(EntityType<? extends Blaze> type, Level level) {
        super(type, level);
    }
    
    /**
     * Calls super first so the parent's entries exist, then adds both flags with the value false.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_TELEPORTING, false);
        this.f_19804_.m_135372_(DATA_IS_FIRE_RING, false);
    }
    
    /**
     * Runs the parent's spawn setup first, then hands this entity and the difficulty to
     * AttributeScaler, so scaling starts from the attributes as the parent left them; the parent's
     * group data is returned unchanged.
     */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // First apply the base class spawn logic
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        
        // Apply modifiers based on local world difficulty
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        
        return result;
    }
    
    /**
     * Order matters: parent behaviour, then counter decrements, then pending flags, then random
     * triggers, so a flag raised by a roll in this call is acted on in the next call, not this
     * one.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Update cooldowns
        if (teleportCooldown > 0) teleportCooldown--;
        // Each counter stops at zero and never goes negative, so a ready action reads exactly 0.
        if (fireRingCooldown > 0) fireRingCooldown--;
        if (fireburstCooldown > 0) fireburstCooldown--;
        
        // Handle teleport effect
        if (this.isTeleporting()) {
            // Only the server moves the entity; the flag is then cleared whichever side runs this,
            // so one raise gives at most one teleport.
            if (!this.m_9236_().f_46443_) {
                // Server-side teleportation
                performTeleport();
            }
            this.setTeleporting(false);
        }
        
        // Handle fire ring effect
        if (this.isFireRing()) {
            // Same pattern as the teleport: the server builds the ring, which also resets
            // fireRingCooldown, and then the flag is dropped.
            if (!this.m_9236_().f_46443_) {
                // Server-side fire ring creation
                createFireRing();
            }
            this.setFireRing(false);
        }
        
        // Random attacks while a target is set
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {
            // Occasionally create a fire ring when the cooldown is ready
            if (fireRingCooldown <= 0 && this.f_19796_.m_188503_(200) == 0) {
                // Only if the target is within 8 blocks
                if (this.m_20280_(this.m_5448_()) < 64.0) {
                    // A call gets here with one chance in 200 once the cooldown is ready; the 64
                    // is 8 squared, matching the 8-block range in the comment above.
                    this.setFireRing(true);
                }
            }
            
            // Randomly shoot fireburst at target
            if (fireburstCooldown <= 0 && this.f_19796_.m_188503_(150) == 0) {
                // One chance in 150 per call; the shot goes only if m_142582_ passes for the
                // target, and a failed check leaves the cooldown at zero, so the roll repeats on
                // later calls.
                if (this.m_142582_(this.m_5448_())) {
                    shootFireburst(this.m_5448_());
                    fireburstCooldown = MAX_FIREBURST_COOLDOWN;
                }
            }
        }
    }
    
    /**
     * Returns the parent's result unchanged; raising the two flags is only a side effect.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Call the original method from the parent class

        boolean damaged = super.m_6469_(source, amount);
        
        // The extra behaviour runs only on the server and only when the parent reports that damage
        // landed.
        if (damaged && !this.m_9236_().f_46443_) {
            // 33% chance to teleport when taking damage if cooldown is ready
            if (teleportCooldown <= 0 && amount >= 3.0f && this.f_19796_.m_188503_(3) == 0) {
                // A hit of at least 3.0 can flag a teleport; for example, a 4.0 hit qualifies for
                // the teleport but not the fire ring below, while a 6.0 hit rolls for both
                // independently.
                this.setTeleporting(true);
            }
            
            // 33% chance to create fire ring for close range attacks
            if (fireRingCooldown <= 0 && amount >= 5.0f && this.f_19796_.m_188503_(3) == 0) {
                // The ring needs a hit of 5.0 or more; setting a flag that is already set changes
                // nothing, so several hits before the next m_8119_ call still give one ring.
                this.setFireRing(true);
            }
        }
        
        return damaged;
    }
    
    /**
     * Runs only from the server branch of m_8119_: it picks a random point near the current
     * position, moves there with m_6021_, plays sounds and particles, and restarts
     * teleportCooldown.
     */
    private void performTeleport() {
        // Random teleport direction - wider range than regular blaze
        double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 16.0;
        // Example: a random value of 0.75 gives a Y offset of (0.75 - 0.5) * 8 = +2, so Y ranges
        // over ±4; X and Z scale by 16 the same way and range over ±8.
        double y = this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 8.0;
        // Below, Y is clamped from m_141937_ up to one less than m_151558_, so a roll past either
        // limit lands on the nearest edge.
        double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 16.0;
        
        // Clamp Y to world bounds
        y = Math.max(this.m_9236_().m_141937_(), 
            Math.min(y, this.m_9236_().m_151558_() - 1));
        
        // Play sound at origin point
        this.m_9236_().m_6263_(null, 
            this.m_20185_(), this.m_20186_(), this.m_20189_(),
            SoundEvents.f_11852_,
            SoundSource.HOSTILE, 1.0F, 1.0F);
        
        // Perform the teleport
        this.m_6021_(x, y, z);
        
        // Play sound at destination
        this.m_9236_().m_6263_(null, 
            this.m_20185_(), this.m_20186_(), this.m_20189_(),
            SoundEvents.f_11852_,
            SoundSource.HOSTILE, 1.0F, 1.0F);
            
        // Send particle data to clients
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // The position is read again after m_6021_, so the second sound and these particles
            // appear at the destination, centred half of m_20206_ above m_20186_.
            serverLevel.m_8767_(ParticleTypes.f_123744_, 
                this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(),
                20, 0.5, 0.5, 0.5, 0.1);
        }
        
        // Reset cooldown
        teleportCooldown = MAX_TELEPORT_COOLDOWN;
    }
    
    /**
     * Runs only on the server: plays a sound, spreads particles, places fire on a square ring of
     * radius 3, then hurts and ignites nearby living entities and restarts fireRingCooldown.
     */
    private void createFireRing() {
        // Sound effect
        this.m_9236_().m_6263_(null,
            this.m_20185_(), this.m_20186_(), this.m_20189_(),
            SoundEvents.f_11705_,
            SoundSource.HOSTILE, 1.0F, 0.6F);
            
        // Spread particles around the blaze
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123756_, 
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                30, 3.0, 0.1, 3.0, 0.1);
        }
        
        // Set fire in a ring around the blaze
        int radius = 3;
        // The ring is laid out around the block position from m_20183_.
        BlockPos center = this.m_20183_();
        
        // The loops walk the 7 by 7 square around the centre; only border cells pass, with the
        // four corners excluded, which gives 5 cells per side and 20 in all.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                // Skip center block
                if (x == 0 && z == 0) continue;
                
                // Skip corners for circular pattern
                if (Math.abs(x) == radius && Math.abs(z) == radius) continue;
                
                // Only place on edges of square
                if (Math.abs(x) == radius || Math.abs(z) == radius) {
                    // Fire goes only on this entity's own Y level, where m_46859_ passes for the
                    // cell and the block below passes m_60804_; a cell that fails either check is
                    // skipped, not moved.
                    BlockPos pos = center.m_7918_(x, 0, z);
                    if (this.m_9236_().m_46859_(pos) && this.m_9236_().m_8055_(pos.m_7495_()).m_60804_(this.m_9236_(), pos.m_7495_())) {
                        // The placed state comes from BaseFireBlock for that position rather than
                        // from a fixed block.
                        this.m_9236_().m_46597_(pos, BaseFireBlock.m_49245_(this.m_9236_(), pos));
                    }
                }
            }
        }
        
        // Apply direct damage to nearby entities
        AABB area = this.m_20191_().m_82400_(radius);
        // The filter drops this entity and any Blaze, so other InfernalBlazes are spared too,
        // because this class extends Blaze.
        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(LivingEntity.class, area, 
            entity -> entity != this && !(entity instanceof Blaze));
            
        for (LivingEntity entity : nearbyEntities) {
            // Each entity takes 3.0 damage from the source built by its own m_269291_ and is set
            // alight with m_20254_(5), once per ring.
            entity.m_6469_(entity.m_269291_().m_269387_(), 3.0f);
            entity.m_20254_(5);
        }
        
        // Reset cooldown
        fireRingCooldown = MAX_FIRE_RING_COOLDOWN;
    }
    
    /**
     * Fires 3 to 5 SmallFireballs towards the target, each with its own jitter; the caller sets
     * fireburstCooldown afterwards.
     */
    private void shootFireburst(LivingEntity target) {
        // Sound effect
        this.m_9236_().m_6263_(null,
            this.m_20185_(), this.m_20186_(), this.m_20189_(),
            SoundEvents.f_11705_,
            SoundSource.HOSTILE, 1.0F, 0.8F);
            
        // Particle effect at blaze position
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123744_, 
                this.m_20185_(), this.m_20188_(), this.m_20189_(),
                15, 0.2, 0.2, 0.2, 0.1);
        }
        
        // Calculate direction to target
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
        // The aim point is half the target's m_20206_ above its position, and the line starts
        // m_20192_ above this entity's position.
        Vec3 shooterPos = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
        Vec3 direction = targetPos.m_82546_(shooterPos).m_82541_();
        
        // Create multiple small fire projectiles
        int count = 3 + this.f_19796_.m_188503_(3); // 3-5 fireballs
        // m_188503_(3) adds 0 to 2, so count runs from 3 to 5.
        for (int i = 0; i < count; i++) {
            // Each component gets its own offset in [-0.15, 0.15), so the fireballs fan out around
            // the aim direction.
            double spreadX = direction.f_82479_ + (this.f_19796_.m_188500_() - 0.5) * 0.3;
            double spreadY = direction.f_82480_ + (this.f_19796_.m_188500_() - 0.5) * 0.3;
            double spreadZ = direction.f_82481_ + (this.f_19796_.m_188500_() - 0.5) * 0.3;
            
            SmallFireball fireball = new SmallFireball(this.m_9236_(), this, spreadX, spreadY, spreadZ);
            // Each fireball starts half a unit from this entity along the horizontal aim, at
            // m_20188_ height; the Y component is not used for this offset.
            fireball.m_6034_(
                this.m_20185_() + direction.f_82479_ * 0.5, 
                this.m_20188_(), 
                this.m_20189_() + direction.f_82481_ * 0.5
            );
            this.m_9236_().m_7967_(fireball);
        }
    }
    
    public boolean isTeleporting() {
        return this.f_19804_.m_135370_(DATA_IS_TELEPORTING);
    }
    
    /**
     * A flag set here is raised by m_6469_ or by a roll in m_8119_, and cleared by m_8119_ after
     * it is handled.
     */
    public void setTeleporting(boolean teleporting) {
        this.f_19804_.m_135381_(DATA_IS_TELEPORTING, teleporting);
    }
    
    public boolean isFireRing() {
        return this.f_19804_.m_135370_(DATA_IS_FIRE_RING);
    }
    
    public void setFireRing(boolean fireRing) {
        this.f_19804_.m_135381_(DATA_IS_FIRE_RING, fireRing);
    }
    
    /**
     * Takes the parent's pitch and passes it through getModifiedPitch, which returns getLowerPitch
     * from SoundModifier.
     */
    @Override
    public float m_6100_() {
        // Get the original pitch from the vanilla Blaze
        return getModifiedPitch(super.m_6100_());
    }
    
    @Override
    public float getModifiedPitch(float original) {
        return getLowerPitch(original);
    }
}
