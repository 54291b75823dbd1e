/*
 * A creeper variant that adds its own blast cycle on top of the parent's behavior. Two synced
 * flags drive it: blasting and charging. setBlasting(true) sets a countdown of 30 and adds a speed
 * modifier, and m_8119_ counts the countdown down. When it reaches zero outside the f_46443_ case,
 * m_8119_ clears the flag, sets a cooldown of 60 and calls m_32315_ only if m_45930_ with range 16
 * finds a player. A blast is started by a seen player in m_8107_, by a fall over 5, or by a hit of
 * 6 or more, each only at zero cooldown. m_32315_ explodes, leaves a difficulty-based effect cloud
 * and discards the mob.
 */
package com.jalnevex.advanced_mobs.entity.blasting_creeper;

import com.jalnevex.advanced_mobs.util.AttributeScaler;
import com.jalnevex.advanced_mobs.util.SoundModifier;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;

public class BlastingCreeper extends Creeper implements SoundModifier {
    /**
     * Both accessors are keyed to this class and get their defaults in m_8097_; the synced values
     * let the f_46443_ branches of m_8119_ see the flags for particles.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CHARGING = SynchedEntityData.m_135353_(BlastingCreeper.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_BLASTING = SynchedEntityData.m_135353_(BlastingCreeper.class, EntityDataSerializers.f_135035_);

    /**
     * This is the base radius; m_32315_ multiplies it by 1 or 2, giving an explosion size of 3 or
     * 6.
     */
    private int explosionRadius = 3;
    /**
     * It is -1 when idle. setBlasting(true) sets it to 30, and m_6469_ resets it to 30 when the
     * mob is hit mid-countdown.
     */
    private int explosionCountdown = -1;  // For tracking when blasting explosion will happen
    private int fuseTime = 30;
    /**
     * It drops by one per m_8119_ call. While it is above 0, no blast can start from m_8107_, a
     * fall or a heavy hit.
     */
    private int blastingCooldown = 0;    // Cooldown before next blast
    private static final int MAX_BLAST_COOLDOWN = 60; // Cooldown duration in ticks

    public BlastingCreeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Each accessor must get a default here before isBlasting, isCharging or the setters can
        // use it.
        this.f_19804_.m_135372_(DATA_IS_BLASTING, false);
        this.f_19804_.m_135372_(DATA_IS_CHARGING, false);
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
                                            MobSpawnType spawnType, @Nullable SpawnGroupData groupData,
                                            @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        // Scaling runs after the parent's spawn setup so it applies on top of what the parent set;
        // the parent's result is returned unchanged.
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        return result;
    }

    @Override
    public float m_6100_() {
        return getModifiedPitch(super.m_6100_());
    }

    @Override
    public float getModifiedPitch(float original) {
        // The parent's pitch is routed through getLowerPitch from SoundModifier.
        return getLowerPitch(original);
    }

    @Override
    public void m_8119_() {
        // The parent's update runs first. The cooldown then falls by one on every side per call
        // and stops at 0.
        super.m_8119_();

        // Update blasting cooldown
        if (blastingCooldown > 0) {
            blastingCooldown--;
        }

        if (m_6084_()) {
            // Handle blasting explosion countdown and effects
            if (isBlasting()) {
                // This runs on every side. For example, after setBlasting(true) sets 30, the 30th
                // call brings the countdown to 0.
                explosionCountdown--;

                // Visual effects for creeper blast state
                if (m_9236_().f_46443_) {
                    // Particles while blasting, more often near the end of the countdown
                    int particleChance = explosionCountdown < 10 ? 1 : 2;

                    if (f_19796_.m_188503_(particleChance) == 0) {
                        m_9236_().m_7106_(ParticleTypes.f_123762_,
                                m_20185_() + (f_19796_.m_188500_() - 0.5D) * m_20205_(),
                                m_20186_() + f_19796_.m_188500_() * m_20206_(),
                                m_20189_() + (f_19796_.m_188500_() - 0.5D) * m_20205_(),
                                0.0D, 0.1D, 0.0D);
                    }

                    // Extra particles near the end of the countdown
                    if (explosionCountdown < 10 && f_19796_.m_188503_(3) == 0) {
                        m_9236_().m_7106_(ParticleTypes.f_123744_,
                                m_20185_() + (f_19796_.m_188500_() - 0.5D) * m_20205_(),
                                m_20186_() + f_19796_.m_188500_() * m_20206_() * 0.5D,
                                m_20189_() + (f_19796_.m_188500_() - 0.5D) * m_20205_(),
                                0.0D, 0.05D, 0.0D);
                    }
                }

                // When counter reaches zero, trigger explosion
                if (explosionCountdown <= 0 && !m_9236_().f_46443_) {
                    // Clearing the flag resets the countdown to -1 and removes the speed modifier,
                    // so this branch runs once per blast; the cooldown then blocks a new blast for
                    // 60 calls.
                    setBlasting(false);
                    blastingCooldown = MAX_BLAST_COOLDOWN;  // Add cooldown after explosion

                    // Only explode if player is close enough
                    Player nearestPlayer = this.m_9236_().m_45930_(this, 16);
                    // If no player is found, the blast ends quietly: the mob survives and only the
                    // cooldown applies.
                    if (nearestPlayer != null) {
                        this.m_32315_();
                    }
                }
            }

            // Charged creeper behavior
            if (isCharging()) {
                if (m_9236_().f_46443_) {
                    // Visual effects for charged state
                    if (f_19796_.m_188503_(4) == 0) {
                        m_9236_().m_7106_(ParticleTypes.f_175830_,
                                m_20185_() + (f_19796_.m_188500_() - 0.5D) * m_20205_(),
                                m_20186_() + f_19796_.m_188500_() * m_20206_(),
                                m_20189_() + (f_19796_.m_188500_() - 0.5D) * m_20205_(),
                                0.0D, 0.1D, 0.0D);
                    }
                } else {
                    // Random electric discharge to nearby enemies
                    if (f_19796_.m_188503_(100) == 0) {
                        // The shock range is the mob's bounding box inflated by 5 on each side.
                        double radius = 5.0D;
                        AABB searchArea = m_20191_().m_82400_(radius);
                        // The mob itself and every Creeper, including other BlastingCreepers, are
                        // excluded from shocks.
                        List<LivingEntity> nearbyEntities = m_9236_().m_6443_(
                                LivingEntity.class,
                                searchArea,
                                entity -> entity != this && !(entity instanceof Creeper));

                        // This isEmpty check keeps the size passed to m_188503_ on the next line
                        // nonzero.
                        if (!nearbyEntities.isEmpty()) {
                            LivingEntity target = nearbyEntities.get(f_19796_.m_188503_(nearbyEntities.size()));
                            // It deals a fixed 2.0 damage using the source from
                            // m_269111_().m_269548_(), followed by a particle and a sound at the
                            // target.
                            target.m_6469_(m_9236_().m_269111_().m_269548_(), 2.0F);

                            // Electric effect
                            ((ServerLevel)m_9236_()).m_8767_(
                                    ParticleTypes.f_123747_,
                                    target.m_20185_(),
                                    target.m_20186_() + target.m_20206_() * 0.5D,
                                    target.m_20189_(),
                                    1, 0.0D, 0.0D, 0.0D, 0.0D);

                            m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                                    SoundEvents.f_12089_, SoundSource.WEATHER, 0.5F, 1.0F);
                        }
                    }
                }
            }
        }
    }

    public boolean isBlasting() {
        return this.f_19804_.m_135370_(DATA_IS_BLASTING);
    }

    /**
     * The UUID is fixed so that setBlasting can find the speed modifier again and remove it.
     */
    private static final UUID BLASTING_SPEED_BOOST_UUID = UUID.fromString("8af5fc3a-2bcf-4c9d-ba93-89812a8bca6b");

    public void setBlasting(boolean blasting) {
        this.f_19804_.m_135381_(DATA_IS_BLASTING, blasting);

        if (blasting) {
            // Starting a blast always sets the countdown to 30, even if a blast is already
            // running.
            this.explosionCountdown = 30; // 30 ticks until explosion
            // Removing by UUID before adding keeps repeated setBlasting(true) calls from stacking
            // the modifier.
            this.m_21051_(Attributes.f_22279_).m_22120_(BLASTING_SPEED_BOOST_UUID);
            // While blasting, an ADDITION of 0.2 applies to f_22279_.
            this.m_21051_(Attributes.f_22279_).m_22118_(
                    new AttributeModifier(BLASTING_SPEED_BOOST_UUID, "Blasting speed boost", 0.2D, AttributeModifier.Operation.ADDITION));
        } else {
            // -1 marks that no countdown is running, which also keeps the countdown > 0 check in
            // m_6469_ false.
            this.explosionCountdown = -1;
            this.m_21051_(Attributes.f_22279_).m_22120_(BLASTING_SPEED_BOOST_UUID);
        }
    }

    public boolean isCharging() {
        return this.f_19804_.m_135370_(DATA_IS_CHARGING);
    }

    public void setCharged(boolean charged) {
        // m_8038_ sets this to true. Charging doubles explosion power in m_32315_ and enables the
        // shocks in m_8119_.
        this.f_19804_.m_135381_(DATA_IS_CHARGING, charged);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Only blast if not on cooldown
        if (blastingCooldown <= 0 && !isBlasting()) {
            // The trigger range here is 4, while the later explosion check uses 16, so a player
            // who backs off up to that range can still be caught.
            Player nearestPlayer = this.m_9236_().m_45930_(this, 4);
            // m_142582_ is checked only for the nearest player; if it fails, no other player is
            // tried this call.
            if (nearestPlayer != null && this.m_142582_(nearestPlayer)) {
                // Initiate blasting
                setBlasting(true);
                m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                        SoundEvents.f_11837_, SoundSource.HOSTILE, 1.0F, 0.7F);

                // Move toward target
                double xDiff = nearestPlayer.m_20185_() - m_20185_();
                double zDiff = nearestPlayer.m_20189_() - m_20189_();
                // The horizontal offset is normalized and scaled to 0.3. For example, a player 3
                // along x and 4 along z gives a distance of 5 and m_5997_(0.18, 0.2, 0.24).
                double distance = Math.sqrt(xDiff * xDiff + zDiff * zDiff);
                // This avoids dividing by zero when the player is directly above or below.
                if (distance > 0.0) {
                    m_5997_(xDiff / distance * 0.3, 0.2, zDiff / distance * 0.3);
                }
            }
        }
    }

    @Override
    public boolean m_7327_(Entity entity) {
        return super.m_7327_(entity);
    }

    public void m_32315_() {
        if (!m_9236_().f_46443_) {
            // The mob griefing event decides block damage: TNT interaction when it allows
            // griefing, NONE otherwise.
            Level.ExplosionInteraction interaction = ForgeEventFactory.getMobGriefingEvent(m_9236_(), this) ? Level.ExplosionInteraction.TNT : Level.ExplosionInteraction.NONE;
            // Power doubles if either m_7090_() or the charging flag is true, so the size goes
            // from 3 to 6.
            float explosionPower = this.m_7090_() || isCharging() ? 2.0F : 1.0F;

            // Create explosion
            m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(),
                    explosionRadius * explosionPower,
                    interaction);

            // After explosion effects
            spawnAfterEffects();

            // Kill the creeper but don't make it drop items
            this.f_20890_ = true;
            this.m_146870_();
        }
    }

    /**
     * Create lingering effects after explosion
     */
    private void spawnAfterEffects() {
        AreaEffectCloud cloud = new AreaEffectCloud(m_9236_(), m_20185_(), m_20186_(), m_20189_());
        cloud.m_19712_(2.5F);
        cloud.m_19732_(-0.5F);
        cloud.m_19740_(10);
        cloud.m_19734_(60);
        // This must run after the setters above because it reads values back from the cloud.
        cloud.m_19738_(-cloud.m_19743_() / cloud.m_19748_());

        // The integer id is compared with 2 and 3 below, and each threshold adds an effect on top
        // of the earlier ones, so an id of 3 or more gives all three.
        int difficultyId = m_9236_().m_6436_(m_20183_()).m_19048_().m_19028_();

        // Base effect on every difficulty
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19607_, 200, 0));

        // Normal difficulty +
        if (difficultyId >= 2) {
            cloud.m_19716_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
        }

        // Hard difficulty
        if (difficultyId >= 3) {
            cloud.m_19716_(new MobEffectInstance(MobEffects.f_19612_, 200, 0));
        }

        // The cloud's color as a packed RGB value.
        cloud.m_19714_(0xF05E1B);
        m_9236_().m_7967_(cloud);
    }

    @Override
    public int m_6056_() {
        // It returns 3 when m_5448_() is null and 6 otherwise.
        return m_5448_() == null ? 3 : 6;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        boolean tookDamage = super.m_142535_(fallDistance, multiplier, source);
        // Only a fall that really caused damage and was longer than 5 starts a blast, and only at
        // zero cooldown. Unlike m_8107_, there is no isBlasting check, so a fall can restart a
        // running countdown at 30.
        if (tookDamage && fallDistance > 5.0F && blastingCooldown <= 0) {
            setBlasting(true);
        }
        return tookDamage;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean damaged = super.m_6469_(source, amount);
        if (damaged) {
            // If hit while blasting, restart the countdown
            if (isBlasting() && explosionCountdown > 0) {
                // Every successful hit during a blast resets the countdown to 30, so repeated hits
                // keep delaying the explosion.
                explosionCountdown = 30;

                // The countdown reset happens on every side, but the particles and sound happen
                // only when the level is a ServerLevel.
                if (m_9236_() instanceof ServerLevel serverLevel) {
                    // Visual effects for creeper blast state
                    serverLevel.m_8767_(
                            ParticleTypes.f_175830_, m_20185_(), m_20186_() + m_20206_() * 0.5D, m_20189_(),
                            10, 0.4D, 0.4D, 0.4D, 0.1D);

                    // Sound effect
                    m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                            SoundEvents.f_11836_, SoundSource.HOSTILE, 1.0F, 1.2F);
                }
            }
            // If hit hard enough, start blasting earlier
            else if (amount >= 6.0F && this.blastingCooldown <= 0 && !isBlasting()) {
                // A single hit of 6 or more starts a blast when there is no cooldown and no blast
                // running; for example, 5.9 does nothing, while 6.0 starts the countdown of 30.
                setBlasting(true);
                // Target the attacker
                if (source.m_7639_() instanceof LivingEntity attacker) {
                    // Only a living entity from m_7639_() becomes the target; any other source
                    // leaves the target unchanged.
                    this.m_6710_(attacker);
                }

                // Add some particles when triggered
                if (m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123792_, m_20185_(), m_20186_() + m_20206_() * 0.5D, m_20189_(),
                            5, 0.3D, 0.3D, 0.3D, 0.0D);
                }
            }
        }
        // The parent's result is returned unchanged, and the blast logic above runs only when that
        // result is true.
        return damaged;
    }

    @Override
    public int m_8132_() {
        return 60;
    }

    @Override
    public void m_8038_(ServerLevel serverLevel, LightningBolt lightningBolt) {
        super.m_8038_(serverLevel, lightningBolt);
        // The parent's handling runs first, then charging is set, which enables the shocks and
        // doubles the explosion power.
        this.setCharged(true);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11836_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11835_;
    }

    @Override
    public int m_32310_() {
        int vanillaSwell = super.m_32310_();

        // While blasting, report -1 instead of a swell direction of 0
        if (this.isBlasting() && vanillaSwell == 0) {
            // While blasting, -1 replaces a parent value of 0; every other value from the parent
            // passes through.
            return -1;
        }

        return vanillaSwell;
    }
}
