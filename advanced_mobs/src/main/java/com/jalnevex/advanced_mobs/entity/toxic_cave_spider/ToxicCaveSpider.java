/*
 * Extends the base cave spider with three abilities: a lingering effect cloud, a ring of blocks
 * placed around the target, and a leap toward the target. Each ability has a synchronized boolean
 * flag and its own cooldown counter. m_6469_ and the target logic at the end of m_8119_ only raise
 * flags, and only when f_46443_ is false. The next m_8119_ call sees a raised flag, runs the
 * ability where f_46443_ is false, and clears the flag. Each ability method resets its own
 * cooldown, which m_8119_ counts down by one per call.
 */
package com.jalnevex.advanced_mobs.entity.toxic_cave_spider;

import com.jalnevex.advanced_mobs.util.AttributeScaler;
import com.jalnevex.advanced_mobs.util.SoundModifier;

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
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class ToxicCaveSpider extends CaveSpider implements SoundModifier {
    /**
     * Three flags registered on this class; m_8097_ gives each the default false, and each is
     * cleared right after the ability it requests has been handled.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_POISON_CLOUD =
            SynchedEntityData.m_135353_(ToxicCaveSpider.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_WEB_TRAP =
            SynchedEntityData.m_135353_(ToxicCaveSpider.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_TOXIC_LEAP =
            SynchedEntityData.m_135353_(ToxicCaveSpider.class, EntityDataSerializers.f_135035_);

    // Habilidades y sus cooldowns
    private int poisonCloudCooldown = 0;
    /**
     * Cooldown counters: zero means the ability may trigger again, and each ability method sets
     * its counter back to the matching MAX_ constant.
     */
    private int webTrapCooldown = 0;
    private int toxicLeapCooldown = 0;

    // Constantes de cooldown
    private static final int MAX_POISON_CLOUD_COOLDOWN = 200;
    /**
     * Each MAX_ value is both the reset value of its counter and the bound of the random roll in
     * m_8119_; with a target present, the web roll passes only when m_188503_(150) returns zero.
     */
    private static final int MAX_WEB_TRAP_COOLDOWN = 150;
    private static final int MAX_TOXIC_LEAP_COOLDOWN = 100;

    public ToxicCaveSpider(EntityType<? extends CaveSpider> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registering the flags here with false lets isPoisonCloud and the other readers work
        // before any setter has run.
        this.f_19804_.m_135372_(DATA_IS_POISON_CLOUD, false);
        this.f_19804_.m_135372_(DATA_IS_WEB_TRAP, false);
        this.f_19804_.m_135372_(DATA_IS_TOXIC_LEAP, false);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData groupData,
                                  @Nullable CompoundTag tag) {
        // Aplicar escalado por dificultad
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnType, groupData, tag);
        // Scaling runs after the superclass call, so it applies on top of the base spawn setup,
        // and the superclass result is returned unchanged.
        AttributeScaler.scaleAttributesByDifficulty(this, difficulty);
        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Manejar cooldowns
        if (poisonCloudCooldown > 0) poisonCloudCooldown--;
        if (webTrapCooldown > 0) webTrapCooldown--;
        if (toxicLeapCooldown > 0) toxicLeapCooldown--;

        // Ejecutar las habilidades activadas por el estado sincronizado
        if (isPoisonCloud()) {
            // Flags are checked before the target logic below, so a flag raised in this call is
            // acted on in the following call. The ability itself runs only when f_46443_ is false,
            // but the flag is cleared on both sides.
            if (!m_9236_().f_46443_) {
                createPoisonCloud();
            }
            setPoisonCloud(false);
        }

        if (isWebTrap()) {
            if (!m_9236_().f_46443_) {
                createWebTrap();
            }
            setWebTrap(false);
        }

        if (isToxicLeap()) {
            if (!m_9236_().f_46443_) {
                performToxicLeap();
            }
            setToxicLeap(false);
        }

        // Lógica para usar las habilidades basada en la situación de combate
        LivingEntity target = this.m_5448_();
        // Abilities are requested only when a target exists and f_46443_ is false. Each one needs
        // its counter at zero plus its own roll, so more than one flag can be raised in the same
        // call.
        if (!m_9236_().f_46443_ && target != null) {
            // Nube venenosa
            if (poisonCloudCooldown <= 0 && f_19796_.m_188503_(MAX_POISON_CLOUD_COOLDOWN) == 0) {
                setPoisonCloud(true);
            }

            // Trampa de telaraña cuando el objetivo está cerca
            if (webTrapCooldown <= 0 && f_19796_.m_188503_(MAX_WEB_TRAP_COOLDOWN) == 0 &&
                    m_20280_(target) < 64.0) { // 8 bloques de distancia
                // The leap condition below compares m_20280_(target) with 100.0 and 16.0, the
                // squares of 10 and 4, just as 64.0 here is the square of 8.
                setWebTrap(true);
            }

            // Salto tóxico para acercarse al jugador
            if (toxicLeapCooldown <= 0 && f_19796_.m_188503_(MAX_TOXIC_LEAP_COOLDOWN) == 0 &&
                    m_20280_(target) < 100.0 && m_20280_(target) > 16.0) { // Entre 4 y 10 bloques
                setToxicLeap(true);
            }
        }
    }

    /**
     * Plays a sound and, when the level is a ServerLevel, sends particles. It then adds an effect
     * cloud at the spider's position whose effects grow with the difficulty id.
     */
    private void createPoisonCloud() {
        // Efecto visual y sonoro
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                SoundEvents.f_12553_, SoundSource.HOSTILE, 1.0F, 0.8F);

        if (m_9236_() instanceof ServerLevel serverLevel) {
            // Partículas de veneno
            serverLevel.m_8767_(ParticleTypes.f_123811_,
                    m_20185_(), m_20186_() + 0.5, m_20189_(), 30,
                    0.5, 0.5, 0.5, 0.1);
        }

        // Crear nube de efecto
        AreaEffectCloud cloud = new AreaEffectCloud(m_9236_(), m_20185_(), m_20186_(), m_20189_());
        cloud.m_19712_(3.0F);
        cloud.m_19732_(-0.1F);
        cloud.m_19740_(10);
        cloud.m_19734_(200);
        // The per-call change is computed by negating the ratio of the cloud's own two getters
        // rather than written as a constant, so it stays tied to the values set above if they
        // change.
        cloud.m_19738_(-cloud.m_19743_() / cloud.m_19748_());

        // Calcular duración y potencia según dificultad
        int difficultyId = m_9236_().m_6436_(m_20183_()).m_19048_().m_19028_();
        // Example: id 0 gives amplifier 0, id 1 gives 1, and ids 2 and 3 both give 2.
        int poisonAmplifier = Math.min(2, difficultyId); // Máximo nivel 3 (índice 2)

        // Effects are added by threshold: id 2 also adds f_19613_, and id 3 adds both f_19613_ and
        // f_19615_, always alongside this base one.
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19614_, 200, poisonAmplifier));

        // Efectos adicionales según dificultad
        if (difficultyId >= 2) { // Normal o superior
            cloud.m_19716_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
        }
        if (difficultyId >= 3) { // Difícil
            cloud.m_19716_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
        }

        cloud.m_19714_(0x4E9331); // Color verde para el efecto de veneno

        // The cooldown is reset only after the cloud has been added with m_7967_.
        m_9236_().m_7967_(cloud);

        // Reiniciar cooldown
        poisonCloudCooldown = MAX_POISON_CLOUD_COOLDOWN;
    }

    /**
     * Needs a current target when it runs. If the target was lost after the flag was raised, it
     * returns before webTrapCooldown is reset, so the ability can be requested again at once.
     */
    private void createWebTrap() {
        LivingEntity target = m_5448_();
        if (target == null) return;

        // Sonido de lanzamiento de telaraña
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                SoundEvents.f_12432_, SoundSource.HOSTILE, 1.0F, 1.2F);

        if (m_9236_() instanceof ServerLevel serverLevel) {
            // Partículas de telaraña
            serverLevel.m_8767_(ParticleTypes.f_123753_,
                    m_20185_(), m_20188_(), m_20189_(), 10,
                    0.2, 0.2, 0.2, 0.1);
        }

        // Colocar telarañas alrededor del jugador
        BlockPos targetPos = target.m_20183_();
        // The pattern covers the 5 by 5 square at the target's block height. The 16 edge cells are
        // always chosen, each of the 8 inner non-centre cells passes a one-in-three roll, and the
        // centre is never chosen.
        int webRadius = 2;

        // Crear patrón de telaraña
        for (int x = -webRadius; x <= webRadius; x++) {
            for (int z = -webRadius; z <= webRadius; z++) {
                // Borde del radio y huecos interiores al azar, dejando libre el centro
                if ((x != 0 || z != 0) &&
                        (Math.abs(x) == webRadius || Math.abs(z) == webRadius ||
                        f_19796_.m_188503_(3) == 0)) {

                    BlockPos webPos = targetPos.m_7918_(x, 0, z);
                    // Cells for which m_46859_ returns false are skipped, so only those positions
                    // can be replaced.
                    if (m_9236_().m_46859_(webPos)) {
                        m_9236_().m_46597_(webPos,
                                Blocks.f_50033_.m_49966_());
                    }
                }
            }
        }

        // Efectos sobre el objetivo
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
        // These effects are applied whether or not any block was placed.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));

        // Reiniciar cooldown
        webTrapCooldown = MAX_WEB_TRAP_COOLDOWN;
    }

    private void performToxicLeap() {
        LivingEntity target = m_5448_();
        // Returns without resetting toxicLeapCooldown when the target is gone.
        if (target == null) return;

        // Calcular dirección hacia el objetivo
        Vec3 targetPos = target.m_20182_();
        Vec3 direction = targetPos.m_82546_(m_20182_()).m_82541_();

        // Aplicar impulso según la dirección al objetivo
        double leapStrength = 1.2 + f_19796_.m_188500_() * 0.3;
        double upwardBoost = 0.4;

        // Only the horizontal parts of the unit direction are scaled; the vertical velocity is the
        // fixed upwardBoost rather than the direction's own y.
        m_20334_(direction.f_82479_ * leapStrength, upwardBoost, direction.f_82481_ * leapStrength);

        // Sonido y partículas
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                SoundEvents.f_12432_, SoundSource.HOSTILE, 1.0F, 0.8F);

        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123811_,
                    m_20185_(), m_20186_(), m_20189_(), 15,
                    0.2, 0.1, 0.2, 0.1);
        }

        // Reiniciar cooldown
        toxicLeapCooldown = MAX_TOXIC_LEAP_COOLDOWN;
    }

    // Método para cuando la araña es golpeada
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean damaged = super.m_6469_(source, amount);

        // Reactions follow only damage that the superclass accepted, and they only raise flags;
        // the abilities run on the next m_8119_ call. Example for the leap: with m_21233_ of 12
        // the threshold is 3.6, so at 3 health a ready leap has a one-in-two chance.
        if (damaged && !m_9236_().f_46443_) {
            // Reacción defensiva ante golpes fuertes
            if (poisonCloudCooldown <= 0 && amount >= 4.0F && f_19796_.m_188503_(3) == 0) {
                // A hit below 4.0 never starts the cloud here, whatever the roll.
                setPoisonCloud(true);
            }

            // Posibilidad de lanzar trampa de telaraña al ser atacada
            if (webTrapCooldown <= 0 && f_19796_.m_188503_(4) == 0) {
                setWebTrap(true);
            }

            // Salto de escape si tiene poca vida
            if (toxicLeapCooldown <= 0 && this.m_21223_() < this.m_21233_() * 0.3 && f_19796_.m_188503_(2) == 0) {
                setToxicLeap(true);
            }
        }

        return damaged;
    }

    // Métodos de sincronización
    public boolean isPoisonCloud() {
        // Apart from their registration in m_8097_, the three flags are read and written only
        // through these accessors.
        return this.f_19804_.m_135370_(DATA_IS_POISON_CLOUD);
    }

    public void setPoisonCloud(boolean poisonCloud) {
        this.f_19804_.m_135381_(DATA_IS_POISON_CLOUD, poisonCloud);
    }

    public boolean isWebTrap() {
        return this.f_19804_.m_135370_(DATA_IS_WEB_TRAP);
    }

    public void setWebTrap(boolean webTrap) {
        this.f_19804_.m_135381_(DATA_IS_WEB_TRAP, webTrap);
    }

    public boolean isToxicLeap() {
        return this.f_19804_.m_135370_(DATA_IS_TOXIC_LEAP);
    }

    public void setToxicLeap(boolean toxicLeap) {
        this.f_19804_.m_135381_(DATA_IS_TOXIC_LEAP, toxicLeap);
    }

    // Sonidos modificados
    @Override
    public float m_6100_() {
        // Passes the superclass pitch through getModifiedPitch, which hands it to getLowerPitch
        // from SoundModifier.
        return getModifiedPitch(super.m_6100_());
    }

    @Override
    public float getModifiedPitch(float original) {
        return getLowerPitch(original);
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // Extra effects apply only when the superclass hit succeeds and the entity is a
        // LivingEntity; otherwise the result matches the superclass. Example: id 1 gives f_19614_
        // for 140 and f_19613_ for 140, while id 3 gives f_19614_ for 280, f_19615_ for 100 and
        // f_19613_ for 140.
        if (super.m_7327_(entity)) {
            // Aplicar efecto de veneno adicional
            if (entity instanceof LivingEntity) {
                // Duración del veneno aumenta según dificultad
                int duration = 140; // Base: 7 segundos
                int difficulty = m_9236_().m_6436_(m_20183_()).m_19048_().m_19028_();
                if (difficulty >= 2) { // Normal o superior
                    duration = 280; // 14 segundos
                }

                ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19614_, duration, 1));

                // Efectos adicionales según dificultad
                if (difficulty >= 3) { // Difícil
                    ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 0));
                }

                ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19613_, 140, 0));
            }
            return true;
        }
        return false;
    }
}
