package com.jalnevex.advanced_mobs.entity.subzero_stray;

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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Abilities use a two-step handshake. A roll, m_6504_ or a hit only raises a synced flag, and the
 * next m_8119_ call runs the effect and lowers the flag.
 */
public class SubzeroStray extends Stray implements SoundModifier {
    /**
     * All three flags start false in m_8097_, so nothing fires until something sets one.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_ICE_SHOOTING =
            SynchedEntityData.m_135353_(SubzeroStray.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_IS_FROST_AURA =
            SynchedEntityData.m_135353_(SubzeroStray.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_IS_BLIZZARD =
            SynchedEntityData.m_135353_(SubzeroStray.class, EntityDataSerializers.f_135035_);

    /**
     * Cooldowns count down once per m_8119_ call, and zero means ready. Each ability resets its
     * own counter only when its effect actually runs.
     */
    private int iceShootCooldown = 0;
    private int frostAuraCooldown = 0;
    private int blizzardCooldown = 0;
    /**
     * These maxima are also the bound of the random roll in m_8119_. A longer cooldown therefore
     * also means a rarer trigger once the ability is ready.
     */
    private static final int MAX_ICE_SHOOT_COOLDOWN = 150;
    private static final int MAX_FROST_AURA_COOLDOWN = 200;
    private static final int MAX_BLIZZARD_COOLDOWN = 300;

    public SubzeroStray(EntityType<? extends Stray> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_ICE_SHOOTING, false);
        this.f_19804_.m_135372_(DATA_IS_FROST_AURA, false);
        this.f_19804_.m_135372_(DATA_IS_BLIZZARD, false);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // Scaling runs after super, so it works on the attributes super has already set up.
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Gérer les cooldowns
        if (iceShootCooldown > 0) {
            // Counters stop at zero and never go negative, so the "<= 0" checks below only ever
            // see zero.
            iceShootCooldown--;
        }
        if (frostAuraCooldown > 0) {
            frostAuraCooldown--;
        }
        if (blizzardCooldown > 0) {
            blizzardCooldown--;
        }

        // Vérifier si le stray doit exécuter une action spéciale
        if (this.isIceShooting()) {
            // Effects run only where f_46443_ is false. The flag is still cleared on both sides,
            // so each set gives at most one run.
            if (!this.m_9236_().f_46443_) {
                shootIceArrows();
            }
            this.setIceShooting(false);
        }

        if (this.isFrostAura()) {
            if (!this.m_9236_().f_46443_) {
                createFrostAura();
            }
            this.setFrostAura(false);
        }

        if (this.isBlizzard()) {
            if (!this.m_9236_().f_46443_) {
                createBlizzard();
            }
            this.setBlizzard(false);
        }

        // Probabilité d'utiliser une capacité spéciale lors du combat
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null) {
            // Tirer des flèches glacées à distance
            if (iceShootCooldown <= 0 && f_19796_.m_188503_(MAX_ICE_SHOOT_COOLDOWN) == 0 &&
                    this.m_142582_(this.m_5448_())) {
                // A flag raised here is handled on the next call, because the flag checks above
                // run first.
                this.setIceShooting(true);
            }

            // Ralentir les ennemis proches
            if (frostAuraCooldown <= 0 && f_19796_.m_188503_(MAX_FROST_AURA_COOLDOWN) == 0 &&
                    this.m_20280_(this.m_5448_()) < 64) {
                // The aura needs a bound of 64 here, which is tighter than the blizzard's 100
                // below.
                this.setFrostAura(true);
            }

            // Créer une tempête quand l'ennemi est à portée
            if (blizzardCooldown <= 0 && f_19796_.m_188503_(MAX_BLIZZARD_COOLDOWN) == 0 &&
                    this.m_20280_(this.m_5448_()) < 100) {
                this.setBlizzard(true);
            }
        }
    }

    private void shootIceArrows() {
        LivingEntity target = this.m_5448_();
        // The target can be gone between the flag being set and this call. shootIceArrowAt reads
        // m_5448_() without its own check, so this guard covers it too.
        if (target == null) return;

        // Effets d'animation de traits de glace
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12382_, SoundSource.HOSTILE, 1.0F, 0.8F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_175821_,
                    this.m_20185_(), this.m_20188_(), this.m_20189_(),
                    10, 0.2D, 0.2D, 0.2D, 0.1D);
        }

        // Tirer des flèches en éventail
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
        Vec3 shooterPos = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
        // This is a unit vector from eye height to mid-height of the target. The side arrows
        // rotate this same vector.
        Vec3 direction = targetPos.m_82546_(shooterPos).m_82541_();

        // Tirer 3 flèches dans des directions légèrement différentes
        shootIceArrowAt(direction);

        // Variantes latérales
        Vec3 leftDir = direction.m_82524_(0.2617994F);
        // Left and right use the same angle with opposite sign, so the fan is symmetric about the
        // centre shot.
        shootIceArrowAt(leftDir);

        Vec3 rightDir = direction.m_82524_(-0.2617994F);
        shootIceArrowAt(rightDir);

        // Définir le cooldown
        iceShootCooldown = MAX_ICE_SHOOT_COOLDOWN;
    }

    /**
     * Precondition: m_5448_() is non-null. Only shootIceArrows calls this, and only after its null
     * check.
     */
    private void shootIceArrowAt(Vec3 direction) {
        // Créer une flèche en utilisant la classe Arrow standard
        Arrow arrow = new Arrow(this.m_9236_(), this);

        // Ajouter des effets de givre
        arrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 200, 2));

        // Effet supplémentaire selon la difficulté
        int difficultyId = this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_();

        // Difficulty id 2 and up adds a second effect on top of the slowness one.
        if (difficultyId >= 2) {
            arrow.m_36870_(new MobEffectInstance(MobEffects.f_19599_, 100, 1));
        }

        // Améliorer la puissance
        arrow.m_36781_(arrow.m_36789_() * 1.5);

        // Flèche critique
        arrow.m_36762_(true);

        // Directement tirer avec la direction spécifiée
        double dx = this.m_5448_().m_20185_() - this.m_20185_();
        double dy = this.m_5448_().m_20227_(0.3333333333333333D) - arrow.m_20186_();
        double dz = this.m_5448_().m_20189_() - this.m_20189_();
        // The lift is 0.2 per block of horizontal distance, taken over the whole distance because
        // direction is a unit vector: a level target 10 blocks away raises y by about 0.2. The
        // spread term 14 - id * 4 gives 10, 6 and 2 for ids 1 to 3.
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        // Utiliser la direction Vec3 pour ajuster légèrement les vecteurs
        arrow.m_6686_(direction.f_82479_, direction.f_82480_ + horizontalDistance * 0.2D / Math.sqrt(dx * dx + dy * dy + dz * dz), direction.f_82481_,
                1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);

        // Jouer un son
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12382_, SoundSource.HOSTILE, 1.0F,
                1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));

        // Ajouter la flèche au monde
        this.m_9236_().m_7967_(arrow);
    }

    private void createFrostAura() {
        // Effets visuels et sonores
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_144205_, SoundSource.HOSTILE, 1.0F, 1.0F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Créer un cercle de particules de givre
            serverLevel.m_8767_(ParticleTypes.f_175821_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    30, 3.0D, 1.0D, 3.0D, 0.1D);
        }

        // Affecter les entités dans un rayon
        int radius = 5;
        // The box is this entity's box grown by 5 on every side, so entities in the corners can be
        // farther than 5 away.
        AABB area = this.m_20191_().m_82400_(radius);
        // This entity and every Stray are excluded, and that includes other SubzeroStrays.
        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(
                LivingEntity.class, area, entity -> entity != this && !(entity instanceof Stray));

        for (LivingEntity entity : nearbyEntities) {
            // Appliquer des effets de ralentissement selon la difficulté
            int duration = 100;
            // The amplifier is the difficulty id minus one, clamped at zero: id 1 gives 0 and id 3
            // gives 2.
            int amplifier = this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() - 1;
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, duration, Math.max(0, amplifier)));

            // Dégâts de gel
            entity.m_6469_(entity.m_269291_().m_269109_(), 2.0F);

            // Blocks are placed only at difficulty id 3 and above.
            if (this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() >= 3) {
                // Placer un bloc aux pieds de l'entité si le sol le permet
                BlockPos entityPos = entity.m_20183_();
                // Both conditions must hold: the block below passes m_60804_ and the entity's own
                // position passes m_46859_.
                if (this.m_9236_().m_8055_(entityPos.m_7495_()).m_60804_(this.m_9236_(), entityPos.m_7495_()) &&
                        this.m_9236_().m_46859_(entityPos)) {
                    this.m_9236_().m_46597_(entityPos, Blocks.f_50125_.m_49966_());
                }
            }
        }

        // Définir le cooldown
        frostAuraCooldown = MAX_FROST_AURA_COOLDOWN;
    }

    private void createBlizzard() {
        // Effets visuels et sonores
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_144201_, SoundSource.HOSTILE, 1.0F, 0.8F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Créer une tempête de particules tout autour
            for (int i = 0; i < 5; i++) {
                serverLevel.m_8767_(ParticleTypes.f_175821_,
                        this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(),
                        50, 5.0D, 2.0D, 5.0D, 0.1D);

                // Particules supplémentaires
                serverLevel.m_8767_(ParticleTypes.f_123790_,
                        this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(),
                        30, 5.0D, 2.0D, 5.0D, 0.05D);
            }
        }

        // Affecter les entités dans un rayon plus large
        int radius = 10;
        AABB area = this.m_20191_().m_82400_(radius);
        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(
                LivingEntity.class, area, entity -> entity != this && !(entity instanceof Stray));

        for (LivingEntity entity : nearbyEntities) {
            // Distance au centre du blizzard influence la force
            double distance = entity.m_20270_(this);
            // Distance is measured to this entity, but the box reaches past 10 at its corners, so
            // strengthFactor is held at zero there.
            double strengthFactor = Math.max(0.0D, 1.0D - (distance / radius));

            // Ralentissement et second effet, plus longs près du centre
            int baseDuration = 100;
            // For example, distance 0 gives 160, 5 gives 110, and 10 or more gives 60.
            int duration = (int)(baseDuration * strengthFactor) + 60;

            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, duration, 1));
            // The second effect lasts half as long, for example 80 when the first lasts 160.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, duration / 2, 0));

            // Dégâts occasionnels
            if (f_19796_.m_188503_(3) == 0) {
                // Each entity rolls on its own, so about one in three take damage.
                entity.m_6469_(entity.m_269291_().m_269109_(), 1.0F);
            }

            // Effets supplémentaires pour difficulté élevée
            if (this.m_9236_().m_6436_(this.m_20183_()).m_19048_().m_19028_() >= 3) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, duration, 0));
            }
        }

        // Effet au sol - placer des blocs autour du stray
        int blockRadius = 5;
        BlockPos center = this.m_20183_();

        // This covers an 11 by 11 square at this entity's height, minus the centre. That is 120
        // positions, each with a one-in-three roll.
        for (int x = -blockRadius; x <= blockRadius; x++) {
            for (int z = -blockRadius; z <= blockRadius; z++) {
                if (x == 0 && z == 0) continue;

                if (f_19796_.m_188503_(3) == 0) {
                    BlockPos pos = center.m_7918_(x, 0, z);

                    // Sur un sol plein et une case vide
                    if (this.m_9236_().m_8055_(pos.m_7495_()).m_60804_(this.m_9236_(), pos.m_7495_()) &&
                            this.m_9236_().m_46859_(pos)) {
                        this.m_9236_().m_46597_(pos, Blocks.f_50125_.m_49966_());
                    }

                    // Plus rarement, un autre bloc
                    if (f_19796_.m_188503_(10) == 0 &&
                            this.m_9236_().m_8055_(pos.m_7495_()).m_60804_(this.m_9236_(), pos.m_7495_()) &&
                            this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50125_)) {
                        // This is reached only inside the one-in-three branch, so it needs both
                        // rolls: one in thirty per position. It replaces the first block there.
                        this.m_9236_().m_46597_(pos, Blocks.f_50126_.m_49966_());
                    }
                }
            }
        }

        // Définir le cooldown
        blizzardCooldown = MAX_BLIZZARD_COOLDOWN;
    }

    // Surcharge de l'attaque à distance du Stray original
    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        // 20% de chance d'utiliser une attaque glacée au lieu de la normale
        if (iceShootCooldown <= 0 && f_19796_.m_188503_(5) == 0) {
            // When the ice roll wins, nothing is fired in this call. The fan goes out on the next
            // m_8119_ call instead of the normal arrow.
            this.setIceShooting(true);
        } else {
            // Tir normal avec une flèche de lenteur
            Arrow arrow = new Arrow(this.m_9236_(), this);
            arrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 150, 1));
            double dx = target.m_20185_() - this.m_20185_();
            double dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
            double dz = target.m_20189_() - this.m_20189_();
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            // Unlike the fan, this aims with the raw offset and adds horizontalDistance * 0.2 to
            // the rise.
            arrow.m_6686_(dx, dy + horizontalDistance * 0.2D, dz,
                    1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
            this.m_9236_().m_7967_(arrow);
            this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        }
    }

    // Gérer les actions automatiques lors des dégâts reçus
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean damaged = super.m_6469_(source, amount);

        // Reactions happen only when super reports the hit landed, and only where f_46443_ is
        // false.
        if (damaged && !this.m_9236_().f_46443_) {
            // Réagir aux dégâts
            if (frostAuraCooldown <= 0 && f_19796_.m_188503_(3) == 0) {
                this.setFrostAura(true);
            }

            // Quand les dégâts sont importants, utiliser une capacité défensive
            if (iceShootCooldown <= 0 && amount >= 4.0F && f_19796_.m_188503_(3) == 0) {
                // This needs a hit of at least 4.0 plus a one-in-three roll.
                this.setIceShooting(true);
            }

            // Si la santé est basse, libérer une tempête pour contrôler la zone
            if (blizzardCooldown <= 0 && this.m_21223_() < this.m_21233_() * 0.3 &&
                    f_19796_.m_188503_(2) == 0) {
                // Health must be below 30% of max, for example under 6 of 20, followed by a
                // one-in-two roll.
                this.setBlizzard(true);
            }
        }

        return damaged;
    }

    // Getters et setters pour les états spéciaux
    public boolean isIceShooting() {
        return this.f_19804_.m_135370_(DATA_IS_ICE_SHOOTING);
    }

    public void setIceShooting(boolean iceShooting) {
        this.f_19804_.m_135381_(DATA_IS_ICE_SHOOTING, iceShooting);
    }

    public boolean isFrostAura() {
        return this.f_19804_.m_135370_(DATA_IS_FROST_AURA);
    }

    public void setFrostAura(boolean frostAura) {
        this.f_19804_.m_135381_(DATA_IS_FROST_AURA, frostAura);
    }

    public boolean isBlizzard() {
        return this.f_19804_.m_135370_(DATA_IS_BLIZZARD);
    }

    public void setBlizzard(boolean blizzard) {
        this.f_19804_.m_135381_(DATA_IS_BLIZZARD, blizzard);
    }

    // Méthodes pour intégrer la gestion personnalisée des sons
    @Override
    public float m_6100_() {
        return this.getModifiedPitch(super.m_6100_());
    }

    @Override
    public float getModifiedPitch(float original) {
        // Every pitch this mob produces passes through getLowerPitch from SoundModifier.
        return getLowerPitch(original);
    }
}
