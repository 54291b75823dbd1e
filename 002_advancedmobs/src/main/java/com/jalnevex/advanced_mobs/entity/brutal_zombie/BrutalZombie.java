/*
 * Defines a tougher zombie with three abilities: a timed enrage that multiplies base speed and
 * attack damage, a ground slam that hurts and knocks back nearby non-zombies, and a summon of two
 * or three zombies when health is low. Two flags are kept in the entity's synched data so client
 * copies see them. The server turns each flag on from random rolls in m_8119_ and m_6469_. Each
 * m_8119_ call counts the cooldowns down, runs a slam flagged earlier, and ends an expired enrage
 * through setEnraged(false), which restores the attributes and starts the enrage cooldown.
 */
package com.jalnevex.advanced_mobs.entity.brutal_zombie;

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

public class BrutalZombie extends Zombie implements SoundModifier {

    /**
     * Both accessors are created against BrutalZombie.class with the boolean serializer. m_8097_
     * registers their false defaults, and isEnraged and isSlaming read them back from f_19804_.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_ENRAGED =
            SynchedEntityData.m_135353_(BrutalZombie.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_SLAMMING =
            SynchedEntityData.m_135353_(BrutalZombie.class, EntityDataSerializers.f_135035_);

    /**
     * Counts down once per m_8119_ call while the enrage flag is set. The three cooldowns below
     * also count down to zero, and each blocks its ability while it is positive.
     */
    private int enrageTime = 0;
    private int enrageCooldown = 0;
    private int slamCooldown = 0;
    private int summonCooldown = 0;

    private static final int MAX_ENRAGE_TIME = 100; // 5 seconds
    private static final int MAX_ENRAGE_COOLDOWN = 200; // 10 seconds
    private static final int MAX_SLAM_COOLDOWN = 300; // 15 seconds
    private static final int MAX_SUMMON_COOLDOWN = 400; // 20 seconds

    public BrutalZombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registering both flags here, next to the parent's entries, lets their values reach
        // client copies.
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
        nbt.m_128379_("Enraged", this.isEnraged());
        nbt.m_128405_("EnrageTime", this.enrageTime);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // The flag is set directly: setEnraged(true) would multiply the loaded values again.
        if (nbt.m_128441_("Enraged")) {
            this.f_19804_.m_135381_(DATA_IS_ENRAGED, nbt.m_128471_("Enraged"));
            // If Enraged was saved as false, enrageTime is still loaded but goes unused, since
            // m_8119_ only counts it down while the flag is set.
            this.enrageTime = nbt.m_128451_("EnrageTime");
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnType,
                                       @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        // Scaling runs after the parent's spawn setup, so it works on whatever values that setup
        // left.
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Update cooldowns
        if (this.enrageCooldown > 0) {
            this.enrageCooldown--;
        }
        if (this.slamCooldown > 0) {
            this.slamCooldown--;
        }
        if (this.summonCooldown > 0) {
            this.summonCooldown--;
        }

        // Handle enraged state
        if (this.isEnraged()) {
            // With MAX_ENRAGE_TIME at 100, the timer reaches 0 on the 100th call after
            // setEnraged(true), and the server ends the enrage on that call.
            this.enrageTime--;
            // Client copies see the synced flag and draw a particle on about one call in five. The
            // particle is spread across the body width on x and z and anywhere up the full height.
            if (this.m_9236_().f_46443_ && this.f_19796_.m_188503_(5) == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_123792_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_(),
                    this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_(),
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * this.m_20205_(),
                    0, 0.1, 0);
            }
            // Only the server ends the enrage: a client copy's own timer never started.
            if (this.enrageTime <= 0 && !this.m_9236_().f_46443_) {
                this.setEnraged(false);
            }
        }

        // Handle slam state
        if (this.isSlaming()) {
            if (!this.m_9236_().f_46443_) {
                this.performSlamAttack();
            }
            this.setSlaming(false);
        }

        // Use abilities during combat
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {
            // Slam attack
            if (this.slamCooldown <= 0 && this.f_19796_.m_188503_(200) == 0 &&
                this.m_20280_(this.m_5448_()) < 36.0D) {
                this.setSlaming(true);
            }

            // Summon reinforcements
            if (this.summonCooldown <= 0 && this.m_21223_() < this.m_21233_() * 0.3 &&
                this.f_19796_.m_188503_(100) == 0) {
                this.summonReinforcements();
            }
        }
    }

    /**
     * Gathers every living entity in the bounding box grown by 5 on each side, except itself and
     * any Zombie, which includes other BrutalZombies and the summoned ones.
     */
    private void performSlamAttack() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                             SoundEvents.f_11913_, SoundSource.HOSTILE, 1.0F, 0.8F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                    5, 0.5, 0.1, 0.5, 0.1);
        }

        // Damage and knockback nearby entities
        AABB area = this.m_20191_().m_82400_(5.0);
        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(LivingEntity.class, area,
            entity -> entity != this && !(entity instanceof Zombie));

        for (LivingEntity entity : nearbyEntities) {
            Vec3 knockbackDir = entity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            // Strength falls with distance: 1.5 when touching, 1.0 at 2.5 blocks, 0.5 at 5 blocks.
            // The push follows the horizontal line away from this zombie, with a fixed 0.5 upward.
            double knockbackStrength = 1.5 - (entity.m_20270_(this) / 5.0);
            entity.m_5997_(knockbackDir.f_82479_ * knockbackStrength, 0.5, knockbackDir.f_82481_ * knockbackStrength);
            // Each target also takes 4 damage from a source built for this zombie and gets a
            // 60-tick effect at amplifier 1.
            entity.m_6469_(entity.m_269291_().m_269333_(this), 4.0F);
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
        }

        // The cooldown is set only after a slam, so while it counts down from 300 neither m_8119_
        // nor m_6469_ can flag another slam.
        this.slamCooldown = MAX_SLAM_COOLDOWN;
    }

    /**
     * Unless the level is a ServerLevel, this does nothing and does not reset the cooldown either.
     */
    private void summonReinforcements() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                 SoundEvents.f_12609_, SoundSource.HOSTILE, 1.0F, 0.8F);

            serverLevel.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                    20, 1.0, 0.5, 1.0, 0.1);

            // Summon 2-3 basic zombies
            int count = 2 + this.f_19796_.m_188503_(2);
            for (int i = 0; i < count; i++) {
                Zombie zombie = EntityType.f_20501_.m_20615_(this.m_9236_());
                if (zombie != null) {
                    // Each zombie lands within one block of this one on x and z, at its current
                    // height, with a random yaw from 0 to 360. It is given this zombie's target
                    // and two 600-tick effects, then joins the level. A null from m_20615_ just
                    // skips that zombie.
                    zombie.m_7678_(this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2,
                                this.m_20186_(),
                                this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2,
                                this.f_19796_.m_188501_() * 360,
                                0);
                    zombie.m_6710_(this.m_5448_());
                    zombie.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));
                    zombie.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 0));
                    this.m_9236_().m_7967_(zombie);
                }
            }

            this.summonCooldown = MAX_SUMMON_COOLDOWN;
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The rolls only follow damage the parent accepted, and only on the server. Enrage needs
        // the zombie not already enraged, so the multipliers never stack, plus the enrage cooldown
        // over and one chance in 3. Slam needs a hit of at least 4, the slam cooldown over and one
        // chance in 5.
        boolean damaged = super.m_6469_(source, amount);

        if (damaged && !this.m_9236_().f_46443_) {
            // Chance to enrage when hurt
            if (!this.isEnraged() && this.enrageCooldown <= 0 && this.f_19796_.m_188503_(3) == 0) {
                this.setEnraged(true);
            }

            // Chance to slam when hurt
            if (amount >= 4.0F && this.slamCooldown <= 0 && this.f_19796_.m_188503_(5) == 0) {
                this.setSlaming(true);
            }
        }

        return damaged;
    }

    public boolean isEnraged() {
        return this.f_19804_.m_135370_(DATA_IS_ENRAGED);
    }

    /**
     * Enabling resets the timer and multiplies the base values: a base speed of 0.2 becomes 0.3
     * and a base damage of 3 becomes 3.9. Disabling divides by the same factors and gives back 0.2
     * and 3, so each true must be matched by exactly one false.
     */
    public void setEnraged(boolean enraged) {
        this.f_19804_.m_135381_(DATA_IS_ENRAGED, enraged);
        if (enraged) {
            this.enrageTime = MAX_ENRAGE_TIME;
            // Apply buffs
            AttributeInstance speedAttr = this.m_21051_(Attributes.f_22279_);
            AttributeInstance damageAttr = this.m_21051_(Attributes.f_22281_);
            if (speedAttr != null) speedAttr.m_22100_(speedAttr.m_22115_() * 1.5);
            if (damageAttr != null) damageAttr.m_22100_(damageAttr.m_22115_() * 1.3);

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123792_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(),
                                        10, 0.4, 0.4, 0.4, 0.1);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                     SoundEvents.f_12598_, SoundSource.HOSTILE, 1.5F, 0.5F);
            }
        } else {
            // Remove buffs
            AttributeInstance speedAttr = this.m_21051_(Attributes.f_22279_);
            AttributeInstance damageAttr = this.m_21051_(Attributes.f_22281_);
            if (speedAttr != null) speedAttr.m_22100_(speedAttr.m_22115_() / 1.5);
            if (damageAttr != null) damageAttr.m_22100_(damageAttr.m_22115_() / 1.3);
            // Turning the enrage off starts a 200-call wait before m_6469_ may roll for it again.
            this.enrageCooldown = MAX_ENRAGE_COOLDOWN;
        }
    }

    public boolean isSlaming() {
        return this.f_19804_.m_135370_(DATA_IS_SLAMMING);
    }

    /**
     * This only sets the flag; performSlamAttack runs on the next m_8119_ call on the server.
     */
    public void setSlaming(boolean slaming) {
        this.f_19804_.m_135381_(DATA_IS_SLAMMING, slaming);
    }

    @Override
    public float m_6100_() {
        // Every sound pitch of this zombie is passed through getModifiedPitch.
        return getModifiedPitch(super.m_6100_());
    }

    @Override
    public float getModifiedPitch(float original) {
        // Brutal zombie: lower pitch for more menacing sound
        return getLowerPitch(original);
    }
}
