/*
 * Defines an enderman variant that closes in by teleporting behind its target, teleports away from
 * some hits, adds effects to its melee hits, and has a rage mode. The plain fields enraged,
 * rageTimer and teleportCooldown are shared by m_8119_, m_8024_, m_6469_ and m_6673_. Rage
 * shortens the teleport range and cooldowns and raises the chances. Each successful teleport sets
 * teleportCooldown, which blocks further teleports until m_8119_ counts it back to zero.
 */
package com.jalnevex.advanced_mobs.entity.brute_enderman;

import com.jalnevex.advanced_mobs.util.AttributeScaler;
import com.jalnevex.advanced_mobs.util.SoundModifier;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class BruteEnderman extends EnderMan implements SoundModifier {

    /**
     * Shared by every BruteEnderman instead of the entity's own random source; all chance rolls
     * and teleport offsets in this class come from it.
     */
    private static final Random RANDOM = new Random();
    /**
     * m_8024_, m_6469_ and m_6673_ teleport only while this is 0, and afterwards set it to 30 or
     * 60, 20, or 10.
     */
    private int teleportCooldown = 0;
    private int rageTimer = 0;
    private static final int RAGE_DURATION = 200;
    private boolean enraged = false;

    public BruteEnderman(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnType,
                                       @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        return result;
    }

    @Override
    public float m_6100_() {
        return getModifiedPitch(super.m_6100_());
    }

    /**
     * The pitch is lowered twice: the result of getLowerPitch is multiplied by 0.8.
     */
    @Override
    public float getModifiedPitch(float original) {
        // Brute enderman: very low, ominous pitch
        return getLowerPitch(original) * 0.8f;
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // Extra effects only follow a hit the parent accepted on a living target. Levitation has a
        // 30% chance for 60 ticks, or a 50% chance for 100 ticks when enraged.
        boolean success = super.m_7327_(entity);

        if (success) {
            // Brute enderman: stronger levitation with longer duration
            if (entity instanceof LivingEntity) {
                int levitationDuration = enraged ? 100 : 60;
                float levitationChance = enraged ? 0.5f : 0.3f;

                if (RANDOM.nextFloat() < levitationChance) {
                    ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19620_, levitationDuration, 0));
                }

                // Additional effects based on difficulty
                if (m_9236_().m_6436_(m_20183_()).m_19048_().m_19028_() >= 2) {
                    ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));

                    if (m_9236_().m_6436_(m_20183_()).m_19048_().m_19028_() >= 3) {
                        ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 0));
                    }
                }
            }
            // The parent's result is returned unchanged; the effects never turn a miss into a hit.
            return true;
        }
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (teleportCooldown > 0) {
            teleportCooldown--;
        }

        // Rage mode: increased aggression
        if (enraged) {
            // Once rageTimer reaches 0, the flag clears on the following call, so rage stays set
            // for 200 calls after it starts.
            if (rageTimer > 0) {
                rageTimer--;
            } else {
                enraged = false;
            }
        }

        // Enter rage mode when low health
        if (!enraged && this.m_21223_() < this.m_21233_() * 0.3f) {
            enraged = true;
            rageTimer = RAGE_DURATION;
            this.m_5496_(SoundEvents.f_11850_, 1.5f, 0.8f);
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // Brute enderman: aggressive teleportation system
        if (!this.m_9236_().m_5776_() && this.m_6084_() && this.m_5448_() != null && teleportCooldown <= 0) {
            LivingEntity target = this.m_5448_();
            double distanceSqr = this.m_20280_(target);

            // Teleport when too far
            double teleportDistanceSqr = enraged ? 9.0 : 36.0; // 3 blocks when enraged, 6 blocks normally
            if (distanceSqr > teleportDistanceSqr) {
                // Teleport closer to target
                Vec3 targetPos = target.m_20182_();
                Vec3 targetLook = target.m_20154_();

                // Teleport behind target
                double behindX = targetPos.f_82479_ - targetLook.f_82479_ * 2.0;
                double behindZ = targetPos.f_82481_ - targetLook.f_82481_ * 2.0;

                // A failed teleport leaves the cooldown at 0, so the next call tries again.
                boolean teleported = this.m_20984_(behindX, targetPos.f_82480_, behindZ, true);

                if (teleported) {
                    // One sound plays at the coordinates held in f_19854_, f_19855_ and f_19856_,
                    // and another is played by the entity itself.
                    this.m_9236_().m_6263_(null, this.f_19854_, this.f_19855_, this.f_19856_,
                            SoundEvents.f_11852_, this.m_5720_(), 1.0f, 1.0f);
                    this.m_5496_(SoundEvents.f_11852_, 1.0f, 1.0f);

                    // Reset teleport cooldown (faster when enraged)
                    teleportCooldown = enraged ? 30 : 60;
                }
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Enhanced teleport chance
        float teleportChance = enraged ? 0.5f : 0.3f;

        // The dodge runs before the parent applies the damage and does not cancel it. Each offset
        // is (roll - 0.5) times the span: 16 on x and z, 8 on y, so a roll of 0.75 moves +4 on x.
        if (source.m_7640_() instanceof LivingEntity && RANDOM.nextFloat() < teleportChance && teleportCooldown <= 0) {
            double x = this.m_20185_() + (RANDOM.nextDouble() - 0.5D) * 16.0D;
            double y = this.m_20186_() + (RANDOM.nextDouble() - 0.5D) * 8.0D;
            double z = this.m_20189_() + (RANDOM.nextDouble() - 0.5D) * 16.0D;

            boolean teleported = this.m_20984_(x, y, z, true);

            if (teleported) {
                teleportCooldown = 20;
            }
        }

        boolean result = super.m_6469_(source, amount);

        // Become enraged when taking damage
        if (result && !enraged && this.m_21223_() < this.m_21233_() * 0.7f) {
            if (RANDOM.nextFloat() < 0.3f) {
                enraged = true;
                rageTimer = RAGE_DURATION;
                this.m_5496_(SoundEvents.f_11850_, 1.5f, 0.8f);
            }
        }

        return result;
    }

    @Override
    protected SoundEvent m_7515_() {
        // More ominous sounds
        return enraged ? SoundEvents.f_11850_ : SoundEvents.f_11899_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_11849_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11900_;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Chance to dodge indirect damage by teleporting away
        if (source.m_269014_()) {
            float teleportChance = enraged ? 0.8f : 0.6f;
            if (RANDOM.nextFloat() < teleportChance && teleportCooldown <= 0) {
                double x = this.m_20185_() + (RANDOM.nextDouble() - 0.5D) * 16.0D;
                double y = this.m_20186_() + (RANDOM.nextDouble() - 0.5D) * 8.0D;
                double z = this.m_20189_() + (RANDOM.nextDouble() - 0.5D) * 16.0D;

                boolean teleported = this.m_20984_(x, y, z, true);

                if (teleported) {
                    teleportCooldown = 10;
                    return true;
                }
            }
        }
        return super.m_6673_(source);
    }
}
