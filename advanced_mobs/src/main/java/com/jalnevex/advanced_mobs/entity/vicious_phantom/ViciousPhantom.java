/*
 * Defines a phantom variant that launches timed dive attacks at its target on top of the parent's
 * behaviour. It keeps a charging flag in synched entity data so the client can spawn trail
 * particles and the renderer can switch looks. That flag and the dive cooldown are saved with the
 * entity. m_8119_ counts the cooldown down, starts a dive when its conditions line up and ends the
 * dive once diveTime runs out. m_7327_ ends a dive early on a landed hit, and m_6469_ ends it on
 * damage taken; each of these paths resets the cooldown.
 */
package com.jalnevex.advanced_mobs.entity.vicious_phantom;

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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class ViciousPhantom extends Phantom implements SoundModifier {
    /**
     * Synched entity data key for the dive flag, so the value set on the server is what isCharging
     * returns on the client for particles and rendering.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CHARGING =
            SynchedEntityData.m_135353_(ViciousPhantom.class, EntityDataSerializers.f_135035_);

    /**
     * Ticks left before another dive may start. It drops by one on each m_8119_ call and is saved
     * under DiveAttackCooldown.
     */
    private int diveAttackCooldown = 0;
    /**
     * A landed dive hit or a missed dive resets the cooldown to this full 100; a hit taken while
     * charging resets it to half, 50, so that recovery is shorter.
     */
    private static final int DIVE_ATTACK_COOLDOWN_MAX = 100;
    /**
     * Charging calls of m_8119_ left in the current dive. Only the server counts it down. It is
     * not saved, so a load that restores charging through setCharging(true) refills it to
     * DIVE_TIME_MAX.
     */
    private int diveTime = 0;
    /**
     * Starting at 1.5 and growing by a tenth each tick, a dive covers the 20-block start range
     * within 10 ticks; one that has landed no hit by then has missed and ends.
     */
    private static final int DIVE_TIME_MAX = 10;

    /**
     * Starts from Monster's builder and sets four attributes to fixed base values. AttributeScaler
     * adjusts the spawned entity afterwards in m_6518_.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22276_, 24.0D);
    }

    public ViciousPhantom(EntityType<? extends Phantom> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_CHARGING, false);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("IsCharging", this.isCharging());
        compound.m_128405_("DiveAttackCooldown", this.diveAttackCooldown);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Each key is applied only when m_128441_ finds it, so a tag without it keeps the current
        // values.
        if (compound.m_128441_("IsCharging")) {
            this.setCharging(compound.m_128471_("IsCharging"));
        }
        if (compound.m_128441_("DiveAttackCooldown")) {
            this.diveAttackCooldown = compound.m_128451_("DiveAttackCooldown");
        }
    }

    public boolean isCharging() {
        return this.f_19804_.m_135370_(DATA_IS_CHARGING);
    }

    public void setCharging(boolean charging) {
        this.f_19804_.m_135381_(DATA_IS_CHARGING, charging);
        // Every dive gets the full dive time.
        if (charging) {
            this.diveTime = DIVE_TIME_MAX;
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData,
                                  @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnGroupData, tag);
        // Scaling runs after the parent's spawn setup and uses the same difficulty. The parent's
        // group data is returned unchanged.
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        this.m_33108_(2 + this.f_19796_.m_188503_(3));
        return data;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The cooldown also counts down during a dive, but every dive end overwrites it. Example:
        // set to 100, it reaches 0 on the hundredth later call, and the check below may start a
        // dive in that same call.
        if (this.diveAttackCooldown > 0) {
            this.diveAttackCooldown--;
        }
        // This runs on every m_8119_ call while charging. Charging is cleared in m_7327_ and
        // m_6469_ after a successful call, in m_7378_, or here on the server once the dive time
        // runs out.
        if (this.isCharging()) {
            // Motion is scaled by 1.1 on each charging call, so a launch speed of 1.5 becomes 1.65
            // and then 1.815.
            this.m_20256_(this.m_20184_().m_82490_(1.1));
            // Because of the pre-decrement, a dive that starts with 10 ends on its tenth charging
            // call. The start happens at the end of a call, so that call does not count.
            if (!this.m_9236_().f_46443_ && --this.diveTime <= 0) {
                this.setCharging(false);
                this.diveAttackCooldown = DIVE_ATTACK_COOLDOWN_MAX;
            }
            if (this.m_9236_().f_46443_) {
                // Two particles are added per call with zero motion. X and Z are offset by
                // (m_188500_ − 0.5) times m_20205_, and Y is raised by m_188500_ times half of
                // m_20206_.
                for (int i = 0; i < 2; i++) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123745_,
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * this.m_20205_(),
                            this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_() * 0.5D,
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * this.m_20205_(),
                            0.0D, 0.0D, 0.0D);
                }
            }
        }
        // A dive starts only on the server, with no dive running and the cooldown used up. The
        // target must pass m_142582_ and be closer than 20 by m_20270_, and m_188503_(4) must
        // return 0, so a ready phantom can wait several calls.
        if (!this.m_9236_().f_46443_ && !this.isCharging() && this.diveAttackCooldown <= 0) {
            LivingEntity target = this.m_5448_();
            if (target != null && this.m_142582_(target) && this.m_20270_(target) < 20.0F && this.f_19796_.m_188503_(4) == 0) {
                this.startDiveAttack(target);
            }
        }
    }

    /**
     * Aims 5 above the target: a target at height 64 gives an aim point at 69. The normalized
     * direction times 1.5 becomes the launch velocity.
     */
    private void startDiveAttack(LivingEntity target) {
        double targetX = target.m_20185_();
        double targetY = target.m_20186_() + 5.0D;
        double targetZ = target.m_20189_();
        Vec3 direction = new Vec3(
                targetX - this.m_20185_(),
                targetY - this.m_20186_(),
                targetZ - this.m_20189_()).m_82541_();
        this.m_20256_(direction.m_82490_(1.5));
        this.setCharging(true);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12232_, SoundSource.HOSTILE, 1.5F, 0.8F);
    }

    @Override
    public boolean m_7327_(Entity entity) {
        boolean result = super.m_7327_(entity);
        // Only a successful hit on a living entity applies the 60-tick effect at amplifier 0 and
        // can end the dive. A hit on any other entity leaves the dive running.
        if (result && entity instanceof LivingEntity living) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
            if (this.isCharging()) {
                this.setCharging(false);
                this.diveAttackCooldown = DIVE_ATTACK_COOLDOWN_MAX;
                if (!this.m_9236_().f_46443_) {
                    // Lifts the phantom 5 straight up and keeps its X and Z. The result of
                    // teleport is ignored.
                    double teleportY = this.m_20186_() + 5.0D;
                    this.teleport(this.m_20185_(), teleportY, this.m_20189_());
                }
            }
        }
        return result;
    }

    private boolean teleport(double x, double y, double z) {
        this.m_6034_(x, y, z);
        return true;
    }

    @Override
    public float m_6100_() {
        return getModifiedPitch(super.m_6100_());
    }

    @Override
    public float getModifiedPitch(float originalPitch) {
        return getLowerPitch(originalPitch);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean result = super.m_6469_(source, amount);
        // Only damage that the parent accepted ends a dive. The cooldown becomes 50 rather than
        // 100, so a struck phantom can dive again twice as soon.
        if (result && this.isCharging()) {
            this.setCharging(false);
            this.diveAttackCooldown = DIVE_ATTACK_COOLDOWN_MAX / 2;
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123755_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        10, 0.5D, 0.5D, 0.5D, 0.1D);
            }
        }
        return result;
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // The death particles are spawned on the server only, centred at half the body height. The
        // cast to ServerLevel relies on this same check.
        if (!this.m_9236_().f_46443_) {
            final ServerLevel serverLevel = (ServerLevel)this.m_9236_();
            serverLevel.m_8767_(ParticleTypes.f_123746_,
                    this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0F, this.m_20189_(),
                    30, 1.0D, 1.0D, 1.0D, 0.1D);
        }
    }
}
