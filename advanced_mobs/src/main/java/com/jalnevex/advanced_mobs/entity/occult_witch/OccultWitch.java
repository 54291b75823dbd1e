package com.jalnevex.advanced_mobs.entity.occult_witch;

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
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Witch subclass with three abilities: teleport, spell and effect cloud. Each has its own tick
 * countdown, where zero means ready. Teleport and spell are requested through synced flags and run
 * on the next server tick; the cloud is created at once.
 */
public class OccultWitch extends Witch implements SoundModifier {
    private static final EntityDataAccessor<Boolean> DATA_IS_TELEPORTING = SynchedEntityData.m_135353_(OccultWitch.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_CASTING = SynchedEntityData.m_135353_(OccultWitch.class,
            EntityDataSerializers.f_135035_);

    /**
     * All three counters start at zero, so every ability is ready as soon as the witch spawns.
     */
    private int teleportCooldown = 0;
    private int spellCastCooldown = 0;
    private int effectCloudCooldown = 0;
    /**
     * Tick counts: the tick method lowers each counter by one per call, so 200 is ten seconds at
     * the 20 ticks per second that the 5-10 seconds note below assumes.
     */
    private static final int MAX_TELEPORT_COOLDOWN = 200;
    private static final int MAX_SPELL_CAST_COOLDOWN = 150;
    private static final int MAX_EFFECT_CLOUD_COOLDOWN = 300;

    // Entity's Negative Effects
    private static final MobEffect[] NEGATIVE_EFFECTS = {
            MobEffects.f_19610_, // Blindness
            MobEffects.f_19613_, // Weakness
            MobEffects.f_19597_, // Slowness
            MobEffects.f_19614_, // Poison
            MobEffects.f_19612_  // Hunger
    };

    public OccultWitch(EntityType<? extends Witch> type, Level level) {
        super(type, level);
    }

    // Entity's EntityData
    @Override
    protected void m_8097_() {
        // Super must register its own entries before the two flags are added.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_TELEPORTING, false);
        this.f_19804_.m_135372_(DATA_IS_CASTING, false);
    }

    /**
     * Scaling runs after super's spawn setup, and super's result is passed through unchanged.
     */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);

        // Scale attributes based on difficulty
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);

        return result;
    }

    // Custom Sounds
    @Override
    public float m_6100_() {
        return getModifiedPitch(super.m_6100_());
    }

    @Override
    public float getModifiedPitch(float original) {
        // A further 0.85 is applied on top of whatever getLowerPitch returns.
        return getLowerPitch(original) * 0.85f;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Update cooldowns
        if (teleportCooldown > 0) {
            teleportCooldown--;
        }

        if (spellCastCooldown > 0) {
            spellCastCooldown--;
        }

        if (effectCloudCooldown > 0) {
            effectCloudCooldown--;
        }

        // Handle abilities
        if (isTeleporting()) {
            // Flags are handled before the triggers below, so a flag raised in this tick or in the
            // damage handler runs on the next tick. The flag is cleared on both sides.
            if (!this.m_9236_().f_46443_) { // Server side
                performTeleport();
            }
            setTeleporting(false);
        }

        if (isCasting()) {
            if (!this.m_9236_().f_46443_) { // Server side
                castRandomSpell();
            }
            setCasting(false);
        }

        // Trigger abilities based on combat state
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {
            // Teleport on random chance while the target is close
            if (teleportCooldown <= 0 && this.f_19796_.m_188503_(200) == 0 &&
                    this.m_20280_(this.m_5448_()) < 25.0) {
                // This only requests a teleport. The cooldown is reset inside performTeleport, and
                // while the flag stays set, repeated requests collapse into one.
                setTeleporting(true);
            }

            // Cast spell if random chance
            if (spellCastCooldown <= 0 && this.f_19796_.m_188503_(150) == 0 && this.m_142582_(this.m_5448_())) {
                setCasting(true);
            }

            // Create defensive cloud if being approached
            if (effectCloudCooldown <= 0 && this.f_19796_.m_188503_(300) == 0 &&
                    this.m_20280_(this.m_5448_()) < 64.0) {
                createEffectCloud();
                // No flag is used for the cloud, so every caller has to reset its cooldown itself.
                effectCloudCooldown = MAX_EFFECT_CLOUD_COOLDOWN;
            }
        }
    }

    /**
     * Each offset is (0..1 - 0.5) times the span: up to ±8 blocks on x and z and ±4 on y, with y
     * then clamped into the level's range. One sound plays before the move and one after it, so
     * they sound at the start point and the destination; a move that finds no ground plays only
     * the first.
     */
    private void performTeleport() {
        // Calculate random position nearby
        double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 16.0;
        double y = this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 8.0;
        double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 16.0;

        // Clamp Y position to valid range
        y = Math.max(this.m_9236_().m_141937_(), Math.min(y, this.m_9236_().m_151558_() - 1));

        // Play teleport sound at origin
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 1.0F);

        // Teleport to new location: the ground below it, with room to stand. Where there is none
        // the witch stays, and the teleport stays ready.
        if (!this.m_20984_(x, y, z, false)) return;

        // Play teleport sound at destination
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 1.0F);

        // Spawn particles at destination
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123771_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5,
                    this.m_20189_(), 20, 0.5, 0.5, 0.5, 0.1);
        }

        // Reset cooldown
        teleportCooldown = MAX_TELEPORT_COOLDOWN;
    }

    private void castRandomSpell() {
        LivingEntity target = this.m_5448_();
        // Without a target this returns before the cooldown reset, so the spell stays ready.
        if (target == null) return;

        // Play casting sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12549_, SoundSource.HOSTILE, 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);

        // Spawn particles
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123771_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5,
                    this.m_20189_(), 30, 0.5, 0.5, 0.5, 0.1);
        }

        // Select a random effect to apply to the target
        MobEffect effect = NEGATIVE_EFFECTS[this.f_19796_.m_188503_(NEGATIVE_EFFECTS.length)];
        // 100 + 0..99 gives 100 to 199 ticks.
        int duration = 100 + this.f_19796_.m_188503_(100); // 5-10 seconds

        // Scale amplifier with difficulty
        int amplifier = Math.min(2, this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() - 1);

        // Apply the effect
        target.m_7292_(new MobEffectInstance(effect, duration, amplifier));

        // Additional effect on higher difficulty
        if (this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() >= 3) {
            // Only when the difficulty value is 3 or more. The loop ends because the array holds
            // five distinct effects.
            MobEffect secondEffect;
            do {
                secondEffect = NEGATIVE_EFFECTS[this.f_19796_.m_188503_(NEGATIVE_EFFECTS.length)];
            } while (secondEffect == effect); // Ensure different effect

            // The second effect shares the first one's duration but always has amplifier 0.
            target.m_7292_(new MobEffectInstance(secondEffect, duration, 0));
        }

        // Reset cooldown
        spellCastCooldown = MAX_SPELL_CAST_COOLDOWN;
    }

    /**
     * This does not reset effectCloudCooldown; both callers do that.
     */
    private void createEffectCloud() {
        // Play cloud creation sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12553_, SoundSource.HOSTILE, 1.0F, 0.8F);

        // Create AreaEffectCloud
        AreaEffectCloud cloud = new AreaEffectCloud(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
        cloud.m_19712_(3.0F); // Radius
        cloud.m_19732_(-0.1F); // shrink radius each time an effect is applied
        cloud.m_19740_(10); // time to wait before the cloud becomes active
        // The radius and duration must be set before the rate line reads them: -3.0 / 200 = -0.015
        // per tick.
        cloud.m_19734_(200); // duration

        // Shrink radius to zero over the duration
        cloud.m_19738_(-cloud.m_19743_() / cloud.m_19748_());

        // Add random negative effects to cloud
        int difficultyId = this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_();
        // 1 effect, or 2 at difficulty value 3 and above. The two may be the same effect.
        int effectCount = 1 + (difficultyId >= 3 ? 1 : 0);

        for (int i = 0; i < effectCount; i++) {
            MobEffect effect = NEGATIVE_EFFECTS[this.f_19796_.m_188503_(NEGATIVE_EFFECTS.length)];
            // Value 3 gives 1, lower values give 0.
            int amplifier = Math.max(0, Math.min(1, difficultyId - 2));
            cloud.m_19716_(new MobEffectInstance(effect, 100, amplifier));
        }

        cloud.m_19714_(0x8932B8); // purple color

        // Add cloud to world
        this.m_9236_().m_7967_(cloud);

        // Spawn particles
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123771_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 40, 2.0, 0.5, 2.0, 0.1);
        }
    }

    /**
     * Reactions happen only when super reports the hit as taken, and only on the server.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean damaged = super.m_6469_(source, amount);

        // React to damage
        if (damaged && !this.m_9236_().f_46443_) {
            // Teleport when hit
            if (teleportCooldown <= 0 && amount >= 4.0f && this.f_19796_.m_188503_(3) == 0) {
                // Needs at least 4 damage and a 1 in 3 roll.
                setTeleporting(true);
            }

            // Cast spell when hit
            if (spellCastCooldown <= 0 && this.f_19796_.m_188503_(4) == 0) {
                setCasting(true);
            }

            // Create defensive cloud when hit
            if (effectCloudCooldown <= 0 && this.m_21223_() < this.m_21233_() * 0.3 &&
                    this.f_19796_.m_188503_(2) == 0) {
                // Needs a 1 in 2 roll and the first health reading below 0.3 of the second.
                createEffectCloud();
                effectCloudCooldown = MAX_EFFECT_CLOUD_COOLDOWN;
            }
        }

        return damaged;
    }

    // DATA methods
    public boolean isTeleporting() {
        return this.f_19804_.m_135370_(DATA_IS_TELEPORTING);
    }

    public void setTeleporting(boolean teleporting) {
        this.f_19804_.m_135381_(DATA_IS_TELEPORTING, teleporting);
    }

    public boolean isCasting() {
        return this.f_19804_.m_135370_(DATA_IS_CASTING);
    }

    public void setCasting(boolean casting) {
        this.f_19804_.m_135381_(DATA_IS_CASTING, casting);
    }
}
