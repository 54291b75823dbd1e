/*
 * A Zombie subclass that keeps two flags in its synced entity data, one for the enrage and one for
 * a pending slam, plus four countdown fields that m_8119_ lowers by one per call. m_6469_ can
 * start an enrage when a hit lands. The enrage multiplies the base values of speedAttr and
 * damageAttr until enrageTime runs out, and then setEnraged(false) divides them back and starts
 * enrageCooldown. A slam is requested by setting its flag, either from m_6469_ or by chance near a
 * target, and the next m_8119_ call carries it out. m_7380_ and m_7378_ carry the enrage across a
 * save and load.
 */
package com.jalnevex.advanced_mobs.entity.brutal_zombie;

import com.jalnevex.advanced_mobs.client.renderer.layer.EntityEyeState;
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BrutalZombie extends Zombie implements SoundModifier, EntityEyeState {
    /**
     * Both flags live in f_19804_ and get their false defaults in m_8097_; isEnraged, isSlaming
     * and getEyeState all read from them.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_ENRAGED = SynchedEntityData.m_135353_(BrutalZombie.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_SLAMMING = SynchedEntityData.m_135353_(BrutalZombie.class, EntityDataSerializers.f_135035_);

    /**
     * Set to MAX_ENRAGE_TIME by setEnraged(true), lowered once per m_8119_ call while enraged, and
     * saved under EnrageTime.
     */
    private int enrageTime = 0;
    /**
     * Each cooldown blocks its ability while above zero; zero or less means ready.
     */
    private int enrageCooldown = 0;
    private int slamCooldown = 0;
    private int summonCooldown = 0;

    /**
     * Counted in m_8119_ calls: an enrage lasts 100, then 200 more must pass before the next, so a
     * re-enrage comes about 300 calls after the last began.
     */
    private static final int MAX_ENRAGE_TIME = 100;
    private static final int MAX_ENRAGE_COOLDOWN = 200;
    private static final int MAX_SLAM_COOLDOWN = 300;
    private static final int MAX_SUMMON_COOLDOWN = 400;

    public BrutalZombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_ENRAGED, false);
        this.f_19804_.m_135372_(DATA_IS_SLAMMING, false);
    }

    /**
     * The saved base values still hold the enrage multipliers, so the enrage and its remaining time
     * are saved too; a loaded zombie then divides them back when that time runs out.
     */
    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Enraged is written even when false, so m_7378_ finds the key on every zombie saved here.
        nbt.m_128379_("Enraged", this.isEnraged());
        nbt.m_128405_("EnrageTime", this.enrageTime);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // The flag is set directly: setEnraged(true) would multiply the loaded values again.
        if (nbt.m_128441_("Enraged")) {
            this.f_19804_.m_135381_(DATA_IS_ENRAGED, nbt.m_128471_("Enraged"));
            // If EnrageTime is read back as zero while Enraged is true, the next m_8119_ call
            // takes it to -1 and ends the enrage at once.
            this.enrageTime = nbt.m_128451_("EnrageTime");
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData groupData,
                                  @Nullable CompoundTag tag) {
        // Passes straight to the parent; no state of this class is set at spawn.
        return super.m_6518_(world, difficulty, spawnType, groupData, tag);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The cooldowns stop at zero, so checks such as slamCooldown <= 0 pass from the first call
        // after they run out.
        if (this.enrageCooldown > 0) {
            this.enrageCooldown--;
        }

        if (this.slamCooldown > 0) {
            this.slamCooldown--;
        }

        if (this.summonCooldown > 0) {
            this.summonCooldown--;
        }

        if (this.isEnraged()) {
            if (!this.m_9236_().f_46443_) {
                this.enrageTime--;
                this.f_19804_.m_135381_(DATA_IS_ENRAGED, true);

                // Example: a fresh enrage of 100 reaches 0 on the 100th call here, and
                // setEnraged(false) restores the attribute bases and starts the 200 cooldown.
                if (this.enrageTime <= 0) {
                    this.setEnraged(false);
                }
            }

            // The particle is offset at random from the entity position, scaled by m_20205_ and
            // centred by the - 0.5 on x and z, and scaled by m_20206_ upward on y.
            if (this.m_9236_().f_46443_ && this.f_19796_.m_188503_(5) == 0) {
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123792_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_(),
                        this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_(),
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_(),
                        0.0, 0.1, 0.0
                );
            }
        }

        // The flag lasts a single call: it is cleared here on both sides, so one request gives one
        // performSlamAttack.
        if (this.isSlaming()) {
            if (!this.m_9236_().f_46443_) {
                performSlamAttack();
            }

            this.setSlaming(false);
        }

        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {

            // A request needs the cooldown at zero, m_188503_(200) returning 0 and a squared
            // distance under 36, meaning the target is closer than 6.
            if (this.slamCooldown <= 0 && this.f_19796_.m_188503_(200) == 0) {
                double distanceSqr = this.m_20280_(this.m_5448_());
                if (distanceSqr < 36) {
                    this.setSlaming(true);
                }
            }

            // Example: with m_21233_ at 40, m_21223_ must be under 12 before m_188503_(100) is
            // even rolled.
            if (this.summonCooldown <= 0 && this.m_21223_() < this.m_21233_() * 0.3 && this.f_19796_.m_188503_(100) == 0) {
                summonReinforcements();
            }
        }
    }

    /**
     * Hits only once per request; slamCooldown is restarted at the end even when nobody is caught.
     */
    private void performSlamAttack() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11913_, SoundSource.HOSTILE, 1.0F, 0.8F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123813_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    5, 0.5, 0.1, 0.5, 0.1
            );
        }

        AABB area = this.m_20191_().m_82400_(5.0);

        // The filter excludes this entity and every Zombie, including the zombies summoned by
        // summonReinforcements.
        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(
                LivingEntity.class, area,
                entity -> entity != this && !(entity instanceof Zombie)
        );

        for (LivingEntity entity : nearbyEntities) {
            Vec3 knockbackDir = entity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            // knockbackStrength falls with m_20270_(this) / 5: a value of 0 gives 1.5, 2.5 gives
            // 1.0 and 5 gives 0.5.
            double knockbackStrength = 1.5 - (entity.m_20270_(this) / 5.0);

            // Only x and z scale with knockbackStrength; every victim gets the same 0.5 on y.
            entity.m_5997_(
                    knockbackDir.f_82479_ * knockbackStrength,
                    0.5,
                    knockbackDir.f_82481_ * knockbackStrength
            );

            // Damage is dealt after the push, at 4.0 with a source built from this entity.
            entity.m_6469_(entity.m_269291_().m_269333_(this), 4.0F);

            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
        }

        this.slamCooldown = MAX_SLAM_COOLDOWN;
    }

    private void summonReinforcements() {
        // Returns before any sound, spawn or cooldown change unless the level is a ServerLevel.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12609_, SoundSource.HOSTILE, 1.0F, 0.8F);

        serverLevel.m_8767_(
                ParticleTypes.f_123746_,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                20, 1.0, 0.5, 1.0, 0.1
        );

        // Gives 2 or 3 when m_188503_(2) returns 0 or 1.
        int count = 2 + this.f_19796_.m_188503_(2);
        for (int i = 0; i < count; i++) {
            Zombie zombie = EntityType.f_20501_.m_20615_(this.m_9236_());
            // A null from m_20615_ skips that zombie but still uses up one of count.
            if (zombie != null) {
                // Each one is placed within 1 of this entity on x and z, (r - 0.5) * 2, at the
                // same y.
                zombie.m_7678_(
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2,
                        this.m_20186_(),
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2,
                        this.f_19796_.m_188501_() * 360, 0
                );

                // The target is known to be non-null here, because m_8119_ checks m_5448_ before
                // calling this.
                zombie.m_6710_(this.m_5448_());

                zombie.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));
                zombie.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 0));

                this.m_9236_().m_7967_(zombie);
            }
        }

        // Restarts even if every m_20615_ call returned null.
        this.summonCooldown = MAX_SUMMON_COOLDOWN;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean damaged = super.m_6469_(source, amount);

        // Abilities only react when the parent reports the damage as taken.
        if (damaged && !this.m_9236_().f_46443_) {

            // The isEnraged check matters: a second setEnraged(true) would multiply the attribute
            // bases again.
            if (!this.isEnraged() && this.enrageCooldown <= 0 && this.f_19796_.m_188503_(3) == 0) {
                this.setEnraged(true);
            }

            // Only hits of 4.0 or more qualify; the slam itself runs on the next m_8119_ call.
            if (amount >= 4.0 && this.slamCooldown <= 0 && this.f_19796_.m_188503_(5) == 0) {
                this.setSlaming(true);
            }
        }

        return damaged;
    }

    public boolean isEnraged() {
        return this.f_19804_.m_135370_(DATA_IS_ENRAGED);
    }

    /**
     * Multiply and divide must stay paired. Example: a base of 0.23 becomes 0.345 and returns to
     * 0.23, but two true calls in a row would leave 2.25 times the base.
     */
    public void setEnraged(boolean enraged) {
        this.f_19804_.m_135381_(DATA_IS_ENRAGED, enraged);
        if (enraged) {
            this.enrageTime = MAX_ENRAGE_TIME;

            AttributeInstance speedAttr = this.m_21051_(Attributes.f_22279_);
            AttributeInstance damageAttr = this.m_21051_(Attributes.f_22281_);

            if (speedAttr != null) speedAttr.m_22100_(speedAttr.m_22115_() * 1.5);
            if (damageAttr != null) damageAttr.m_22100_(damageAttr.m_22115_() * 1.3);

            // Only the particles and sound need a ServerLevel; the attribute change above happens
            // on either side.
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123792_,
                        this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(),
                        10, 0.4, 0.4, 0.4, 0.1
                );

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_12598_, SoundSource.HOSTILE, 1.5F, 0.5F);
            }
        } else {

            AttributeInstance speedAttr = this.m_21051_(Attributes.f_22279_);
            AttributeInstance damageAttr = this.m_21051_(Attributes.f_22281_);

            if (speedAttr != null) speedAttr.m_22100_(speedAttr.m_22115_() / 1.5);
            if (damageAttr != null) damageAttr.m_22100_(damageAttr.m_22115_() / 1.3);

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123762_,
                        this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(),
                        15, 0.4, 0.4, 0.4, 0.05
                );

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_12598_, SoundSource.HOSTILE, 1.0F, 1.2F);
            }

            // Every false call restarts this, which m_6469_ checks before allowing another enrage.
            this.enrageCooldown = MAX_ENRAGE_COOLDOWN;
        }
    }

    public boolean isSlaming() {
        return this.f_19804_.m_135370_(DATA_IS_SLAMMING);
    }

    /**
     * Only sets the flag; performSlamAttack runs from m_8119_ on a later call.
     */
    public void setSlaming(boolean slaming) {
        this.f_19804_.m_135381_(DATA_IS_SLAMMING, slaming);
    }

    @Override
    public float m_6100_() {
        // The parent's value goes through getModifiedPitch to getLowerPitch.
        return getModifiedPitch(super.m_6100_());
    }
    @Override
    public float getModifiedPitch(float original) {
        return getLowerPitch(original);
    }

    /**
     * Not reset when the enrage ends, so it can read 0 or less afterwards.
     */
    public int getEnrageTime() {
        return enrageTime;
    }

    @Override
    public int getEyeState() {
        // useFullBrightness turns on for state 1.
        return this.isEnraged() ? 1 : 0;
    }

    @Override
    public boolean useFullBrightness(int state) {
        return state > 0;
    }
}
