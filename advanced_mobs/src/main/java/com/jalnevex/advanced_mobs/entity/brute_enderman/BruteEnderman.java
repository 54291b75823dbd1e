/*
 * An EnderMan subclass with a rage flag and two counters that are kept only in plain fields. Rage
 * starts in m_8119_ once m_21223_ drops below 0.3 of m_21233_, or by chance after a hit below 0.7
 * in m_6469_. It lasts about RAGE_DURATION calls and shortens cooldowns while raising the odds of
 * its effects. teleportCooldown gates three teleports: one behind the target in m_8024_ and random
 * jumps from m_6469_ and m_6673_.
 */
package com.jalnevex.advanced_mobs.entity.brute_enderman;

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
     * Shared by every instance for all the chance rolls in this class.
     */
    private static final Random RANDOM = new Random();
    private int teleportCooldown = 0;
    private int rageTimer = 0;
    private static final int RAGE_DURATION = 200;

    /**
     * Not in synced data and not saved by this class, so it starts as false after a reload.
     */
    private boolean enraged = false;

    public BruteEnderman(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData groupData,
                                  @Nullable CompoundTag tag) {
        return super.m_6518_(world, difficulty, spawnType, groupData, tag);
    }

    @Override
    public float m_6100_() {
        return getModifiedPitch(super.m_6100_());
    }

    @Override
    public float getModifiedPitch(float original) {
        // Example: if getLowerPitch returns 1.0, the result is 0.8.
        return getLowerPitch(original) * 0.8f;
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // The extras only run when the parent's attack succeeds, and the return value mirrors the
        // parent's.
        if (super.m_7327_(entity)) {

            if (entity instanceof LivingEntity) {
                // While enraged the effect lasts 100 with a 50% chance; otherwise it lasts 60 with
                // a 30% chance.
                int levitationDuration = this.enraged ? 100 : 60;
                float levitationChance = this.enraged ? 0.5f : 0.3f;

                if (RANDOM.nextFloat() < levitationChance) {
                    ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19620_, levitationDuration, 0));
                }

                // The m_19028_ value at this entity's block position is read twice: 2 or more adds
                // an effect lasting 100, and 3 or more also adds one lasting 120.
                if (this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() >= 2) {
                    ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));

                    if (this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() >= 3) {
                        ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 0));
                    }
                }
            }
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

        // The rage ends on the call after rageTimer reaches 0, so it lasts RAGE_DURATION + 1
        // calls.
        if (this.enraged) {
            if (this.rageTimer > 0) {
                this.rageTimer--;
            } else {
                this.enraged = false;
            }
        }

        // This runs after the expiry check, so if m_21223_ is still under 0.3 of m_21233_ (for
        // example 10 of 40, under 12), the rage restarts in the same call.
        if (!this.enraged && this.m_21223_() < this.m_21233_() * 0.3f) {
            this.enraged = true;
            this.rageTimer = RAGE_DURATION;

            this.m_5496_(SoundEvents.f_11850_, 1.5F, 0.8F);
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // Teleports only when m_5776_ is false and m_6084_ holds.
        if (!this.m_9236_().m_5776_() && this.m_6084_()) {
            if (this.m_5448_() != null && this.teleportCooldown <= 0) {
                LivingEntity target = this.m_5448_();
                double distanceSqr = this.m_20280_(target);

                // The threshold is squared: 9 means more than 3 away when enraged, and 36 means
                // more than 6 otherwise.
                double teleportThreshold = this.enraged ? 9.0 : 36.0;

                if (distanceSqr > teleportThreshold) {
                    Vec3 targetPos = target.m_20182_();
                    Vec3 targetLook = target.m_20154_();

                    // Aim for a spot two blocks behind the target
                    double behindX = targetPos.f_82479_ - targetLook.f_82479_ * 2.0D;
                    double behindZ = targetPos.f_82481_ - targetLook.f_82481_ * 2.0D;

                    // y is the target's own; a failed m_20984_ leaves the cooldown at 0, so it
                    // tries again on the next call.
                    boolean teleported = this.m_20984_(behindX, targetPos.f_82480_, behindZ, true);
                    if (teleported) {

                        this.m_9236_().m_6263_(null, this.f_19854_, this.f_19855_, this.f_19856_,
                                SoundEvents.f_11852_,
                                this.m_5720_(), 1.0F, 1.0F);
                        this.m_5496_(SoundEvents.f_11852_,
                                1.0F, 1.0F);

                        // 30 calls when enraged, 60 otherwise.
                        this.teleportCooldown = this.enraged ? 30 : 60;
                    }
                }
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        float teleportChance = this.enraged ? 0.5f : 0.3f;

        // The roll comes before super applies the damage, and the damage still goes through after
        // a jump.
        if (source.m_7640_() instanceof LivingEntity && RANDOM.nextFloat() < teleportChance && this.teleportCooldown <= 0) {
            // The random spot is within 8 on x and z and within 4 on y.
            boolean teleported = this.m_20984_(
                    this.m_20185_() + (RANDOM.nextDouble() - 0.5D) * 16.0D,
                    this.m_20186_() + (RANDOM.nextDouble() - 0.5D) * 8.0D,
                    this.m_20189_() + (RANDOM.nextDouble() - 0.5D) * 16.0D,
                    true
            );

            if (teleported) {
                this.teleportCooldown = 20;
            }
        }

        boolean result = super.m_6469_(source, amount);

        // Example: with m_21233_ at 40, m_21223_ must be under 28 before the 30% roll.
        if (result && !this.enraged && this.m_21223_() < this.m_21233_() * 0.7f && RANDOM.nextFloat() < 0.3f) {
            this.enraged = true;
            this.rageTimer = RAGE_DURATION;
            this.m_5496_(SoundEvents.f_11850_, 1.5F, 0.8F);
        }

        return result;
    }

    @Override
    protected SoundEvent m_7515_() {
        return this.enraged ? SoundEvents.f_11850_ : SoundEvents.f_11899_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11849_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11900_;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Chance to dodge matching damage by teleporting away
        if (source.m_269014_()) {
            float teleportChance = this.enraged ? 0.8f : 0.6f;
            // A failed m_20984_ leaves the cooldown as it was and falls through to the parent.
            if (RANDOM.nextFloat() < teleportChance && this.teleportCooldown <= 0) {
                boolean teleported = this.m_20984_(
                        this.m_20185_() + (RANDOM.nextDouble() - 0.5D) * 16.0D,
                        this.m_20186_() + (RANDOM.nextDouble() - 0.5D) * 8.0D,
                        this.m_20189_() + (RANDOM.nextDouble() - 0.5D) * 16.0D,
                        true
                );

                if (teleported) {
                    this.teleportCooldown = 10;
                    return true;
                }
            }
        }

        return super.m_6673_(source);
    }
}
