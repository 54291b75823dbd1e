/*
 * A three-phase boss built on BruteEnderman that keeps its phase in a server-side field and
 * mirrors it into a synced data entry, which client code reads through getCurrentPhase. Damage
 * moves the phase from 1 to 2 at 70% health and from 2 to 3 at 30%. Each change goes through
 * onPhaseChange, which rebuilds the boss bar, sends phase packets via setPhaseAndSync, applies
 * self effects and, in phase 3, summons endermen. Each server tick refreshes boss bar membership
 * for nearby players. While a target exists, the tick also rolls for the teleport, summon and area
 * attacks, each gated by a tick cooldown that the attack itself resets.
 */
package com.jalnevex.advanced_mobs.entity.boss;

import com.jalnevex.advanced_mobs.AdvancedMobs;
import com.jalnevex.advanced_mobs.boss.BossBarHandler;
import com.jalnevex.advanced_mobs.boss.SpecialBossMob;
import com.jalnevex.advanced_mobs.client.renderer.layer.EntityEyeState;
import com.jalnevex.advanced_mobs.entity.brute_enderman.BruteEnderman;
import com.jalnevex.advanced_mobs.network.BossPhaseChangePacket;
import com.jalnevex.advanced_mobs.network.NetworkHandler;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public class ElderBruteEnderman extends BruteEnderman implements SpecialBossMob, EntityEyeState {
    // Boss özellikleri
    public static final EntityDataAccessor<Integer> DATA_PHASE_ID =
            SynchedEntityData.m_135353_(ElderBruteEnderman.class, EntityDataSerializers.f_135028_);

    /**
     * Kept in 1..3 by setPhase and the damage thresholds; m_7378_ loads it without a range check,
     * and a value outside 2 and 3 falls to the PURPLE colour and base texture defaults.
     */
    private int phase = 1;
    /**
     * Ability cooldowns in ticks: m_8119_ lowers each by one per call while above zero, and an
     * ability can fire only at zero; each ability resets its own (teleport 100, summon 300, area
     * attack 200).
     */
    private int teleportCooldown = 0;
    private int endermanSummonCooldown = 0;
    private int aoeAttackCooldown = 0;
    
    public ElderBruteEnderman(EntityType<ElderBruteEnderman> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 150; // Daha yüksek XP ödülü
    }

    // Save/load phase data
    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Written after the parent's data under the key Phase, which m_7378_ reads back.
        nbt.m_128405_("Phase", this.phase);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // Without the key the field keeps its initial 1 and the synced entry keeps the default
        // registered in m_8097_.
        if (nbt.m_128441_("Phase")) {
            this.phase = nbt.m_128451_("Phase");
            // The synced entry is set along with the field so client-side getCurrentPhase matches
            // the loaded phase rather than the default 1.
            this.f_19804_.m_135381_(DATA_PHASE_ID, this.phase);
        }
    }

    // Define the shared entity data
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the phase entry with default 1, matching the field's initial value; it must
        // exist before any m_135381_ call on DATA_PHASE_ID.
        this.f_19804_.m_135372_(DATA_PHASE_ID, 1);
    }

        public static AttributeSupplier.Builder m_32541_() {
        // Starts from BruteEnderman's builder and sets four attribute values on top of it.
        return BruteEnderman.m_32541_()
                .m_22268_(Attributes.f_22276_, 200.0D)  // DAHA FAZLA CAN DEĞERLENDİRMESİ
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22278_, 0.8D);
    }

    // Boss specific behaviors
    @Override
    public void m_8119_() {
        super.m_8119_();

        // Sunucu veya sağlık kontrolü
        if (!this.m_9236_().f_46443_ && (this.m_21224_() || !this.m_6084_() || this.m_21223_() <= 0)) {
            // Server only: once the boss is dead or at zero health it drops its boss bar and skips
            // cooldowns and abilities for that call.
            BossBarHandler.removeBossBar(this.m_20148_());
            return;
        }

        // Cooldown'ları güncelle
        if (teleportCooldown > 0) teleportCooldown--;
        // Cooldowns count down on both sides, but only the server branch below acts on them.
        if (endermanSummonCooldown > 0) endermanSummonCooldown--;
        if (aoeAttackCooldown > 0) aoeAttackCooldown--;

        // Sadece sunucu tarafı işlemleri
        if (!this.m_9236_().f_46443_) {
            // Boss'u yakındaki oyunculara göster
            AABB detectionArea = this.m_20191_().m_82400_(64.0D);
            // Collects players inside the bounding box grown by 64 on every axis, skipping those
            // for which m_5833_ is true; the box is a cube, so the distance check below trims its
            // corners.
            List<ServerPlayer> nearbyPlayers = ((ServerLevel)this.m_9236_()).m_8795_(
                    player -> detectionArea.m_82390_(player.m_20182_()) && !player.m_5833_());

            // Her oyuncu için boss bar kontrolü
            for (ServerPlayer player : nearbyPlayers) {
                // A player in the cube but 50 away on both X and Z is about 70.7 away and is
                // removed from the bar; players outside the cube are not visited here at all.
                if (this.m_20270_(player) <= 64.0D) {
                    // Runs on every tick for every player in range, so createBossBar and
                    // addPlayerToBossBar are called repeatedly for the same boss and player.
                    onPlayerEnterBossRange(player);
                } else {
                    onPlayerLeaveBossRange(player);
                }
            }

            // SERVER'DA BOSSBAR'I AÇIK TUT!
            BossBarHandler.updateBossBar(this);

            // Phase ve yetenek mantığı
            LivingEntity target = this.m_5448_();
            // Abilities roll only while a target is set; the three rolls are independent, so one
            // tick can fire more than one.
            if (target != null) {
                // Phase 2: Ender Teleport
                if (phase >= 2 && teleportCooldown <= 0 && f_19796_.m_188503_(40) == 0) {
                    // Needs phase 2 or higher, a spent cooldown and m_188503_(40) returning 0.
                    teleportWithAnimation();
                }

                // Phase 3: Enderman çağırma
                if (phase >= 3 && endermanSummonCooldown <= 0 && f_19796_.m_188503_(100) == 0) {
                    summonEndermanWithAnimation();
                }

                // AoE saldırı
                if (aoeAttackCooldown <= 0 && f_19796_.m_188503_(60) == 0) {
                    // No phase requirement here; radius, damage and extra effects scale with phase
                    // inside performAoeAttack.
                    performAoeAttack();
                }
            }
        }
    }

    /**
     * Moves the boss two blocks against the target's look vector: a target at (10, 64, 10) looking
     * along +X puts the boss at (8, 64, 10), and a target looking straight down puts it two blocks
     * above.
     */
    private void teleportBehindTarget() {
        // Returns before setting the cooldown, so a later tick can retry at once.
        if (this.m_5448_() == null) return;

        LivingEntity target = this.m_5448_();
        Vec3 targetPos = target.m_20182_();
        Vec3 targetLook = target.m_20154_();
        Vec3 behindPos = targetPos.m_82546_(targetLook.m_82490_(2.0));

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Particles are spawned before m_6021_ so they mark the departure point, while the
            // sound after it plays at the arrival point.
            serverLevel.m_8767_(ParticleTypes.f_123760_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), 50, 0.5, 1.0, 0.5, 0.0);
        }

        this.m_6021_(behindPos.m_7096_(), behindPos.m_7098_(), behindPos.m_7094_());
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 0.8F);

        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 2));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 1));

        // The melee hit follows only if the boss landed within 3 of the target; the cooldown of
        // 100 is set either way.
        if (this.m_20270_(target) < 3.0D) {
            this.m_7327_(target);
        }

        teleportCooldown = 100;
    }

    /**
     * Reached from the phase 3 tick roll and from onPhaseChange(3), which ignores the summon
     * cooldown; both paths end with the cooldown at 300.
     */
    private void summonEndermen() {
        // Only a ServerLevel spawns; on any other level the method returns before the cooldown is
        // set.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11851_, SoundSource.HOSTILE, 1.5F, 0.5F);

        serverLevel.m_8767_(ParticleTypes.f_123760_,
                this.m_20185_(), this.m_20186_(), this.m_20189_(), 100, 3.0, 1.0, 3.0, 0.1);

        int count = phase >= 3 ? 3 : 2;
        for (int i = 0; i < count; i++) {
            EnderMan enderman = EntityType.f_20566_.m_20615_(this.m_9236_());
            if (enderman != null) {
                // Each enderman lands up to 2.5 blocks off on X and Z ((random - 0.5) * 5), at the
                // boss's own height, with a random yaw.
                enderman.m_7678_(
                        this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 5,
                        this.m_20186_(),
                        this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 5,
                        f_19796_.m_188501_() * 360, 0);

                // Takes the boss's current target, which can be null when the summon comes from a
                // phase change.
                enderman.m_6710_(this.m_5448_());
                enderman.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));
                this.m_9236_().m_7967_(enderman);
            }
        }

        endermanSummonCooldown = 300;
    }

    /**
     * Excludes the boss and every EnderMan from the area, so summoned endermen are never hit.
     */
    private void performAoeAttack() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_215771_, SoundSource.HOSTILE, 1.0F, 1.5F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123810_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), 50, 4.0, 0.5, 4.0, 0.1);
        }

        // Phase 3 uses radius 8 and damage 10, lower phases 5 and 6; the box grows by the radius
        // on every axis, so it is a cube rather than a sphere.
        float range = phase >= 3 ? 8.0F : 5.0F;
        AABB attackArea = this.m_20191_().m_82400_(range);

        List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(LivingEntity.class,
                attackArea, entity -> entity != this && !(entity instanceof EnderMan));

        float damage = phase >= 3 ? 10.0F : 6.0F;
        for (LivingEntity entity : nearbyEntities) {
            entity.m_6469_(entity.m_269291_().m_269104_(this, this), damage);
            // The amplifier is phase - 1, giving 0, 1 and 2 for phases 1 to 3; phase 2 adds a
            // second effect and phase 3 a third.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 60, phase - 1));

            if (phase >= 2)
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));

            if (phase >= 3)
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));

            // Pushes away from the boss using the normalised offset's X and Z with a fixed 0.5 on
            // Y; an entity at the boss's exact position gets a zero direction and only the Y push.
            Vec3 knockbackDir = entity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            entity.m_5997_(knockbackDir.f_82479_, 0.5, knockbackDir.f_82481_);
        }

        // Reset here rather than by the callers, so the onBossDamage path also starts the 200-tick
        // cooldown.
        aoeAttackCooldown = 200;
    }

    // Boss metodları ekleme
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean damaged = super.m_6469_(source, amount);

        // Boss logic runs only when the parent accepted the damage, and only on the server.
        if (damaged && !this.m_9236_().f_46443_) {
            BossBarHandler.updateBossBar(this);

            // With a max health of 200, health 140 gives 0.7 and moves phase 1 to 2, and health 60
            // gives 0.3 and moves phase 2 to 3.
            float healthPercent = this.m_21223_() / this.m_21233_();

            // Phase geçişleri...
            if (phase == 1 && healthPercent <= 0.7) {
                // One step per hit: a single hit from full health to 20% only reaches phase 2, and
                // phase 3 waits for the next damaging hit.
                onPhaseChange(2);
            } else if (phase == 2 && healthPercent <= 0.3F) {
                onPhaseChange(3);
            }

            // Saldırganı belirle
            if (source.m_7639_() instanceof LivingEntity attacker) {
                // Only LivingEntity attackers reach onBossDamage; other sources can still trigger
                // the random teleport below.
                onBossDamage(amount, attacker);
            }

            // Rastgele non-tank davranışı
            if (amount >= 10 && f_19796_.m_188503_(3) == 0) {
                // On 10+ damage, one hit in three teleports the boss within 8 blocks horizontally
                // and 4 vertically; a 15+ hit from a living attacker can therefore teleport twice,
                // once in onBossDamage and once here.
                double teleportX = this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 16;
                double teleportY = this.m_20186_() + (f_19796_.m_188500_() - 0.5) * 8;
                double teleportZ = this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 16;
                this.m_20984_(teleportX, teleportY, teleportZ, true);
            }
        }

        return damaged;
    }

    /**
     * Removes the boss bar at once and again through a task queued on the server, so a removal
     * still runs after anything later in the current call chain.
     */
    @Override
    public void m_6667_(DamageSource cause) {
        if (!this.m_9236_().f_46443_) {
            BossBarHandler.removeBossBar(this.m_20148_());
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_7654_().m_6937_(new TickTask(0,
                        () -> BossBarHandler.removeBossBar(this.m_20148_())));
            }
        }

        // Parent death handling runs between the bar removal and the death effects, which play
        // only on the server.
        super.m_6667_(cause);

        if (!this.m_9236_().f_46443_) {
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123813_,
                        this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        20, 3.0, 3.0, 3.0, 0.0);

                serverLevel.m_8767_(ParticleTypes.f_123760_,
                        this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        100, 3.0, 3.0, 3.0, 0.1);
            }

            this.m_9236_().m_6263_(null,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11891_, SoundSource.HOSTILE, 1.0F, 2.0F);
        }
    }

    @Override
    public Component getBossName() {
        return Component.m_237115_("entity.advanced_mobs.elder_brute_enderman");
    }

    @Override
    public BossEvent.BossBarColor getBossBarColor() {
        // Phase 1 and any value other than 2 or 3 map to PURPLE.
        return switch (phase) {
            case 2 -> BossEvent.BossBarColor.YELLOW;
            case 3 -> BossEvent.BossBarColor.RED;
            default -> BossEvent.BossBarColor.PURPLE;
        };
    }

    @Override
    public void onPlayerEnterBossRange(ServerPlayer player) {
        // Creates the bar with the current phase colour before adding the player, so the bar
        // exists for addPlayerToBossBar.
        BossBarHandler.createBossBar(this, this.getBossName(), this.getBossBarColor());
        BossBarHandler.addPlayerToBossBar(this.m_20148_(), player);
    }

    @Override
    public void onPlayerLeaveBossRange(ServerPlayer player) {
        BossBarHandler.removePlayerFromBossBar(this.m_20148_(), player);
    }

    /**
     * Hits of 15 or more teleport the boss within 8 blocks horizontally and 4 vertically, then
     * fire the area attack regardless of its cooldown.
     */
    @Override
    public void onBossDamage(float damageAmount, LivingEntity source) {
        if (damageAmount >= 15) {
            this.m_20984_(
                    this.m_20185_() + (f_19796_.m_188500_() - 0.5) * 16,
                    this.m_20186_() + (f_19796_.m_188500_() - 0.5) * 8,
                    this.m_20189_() + (f_19796_.m_188500_() - 0.5) * 16,
                    true
            );
            performAoeAttack();
        }
    }

    @Override
    public int getCurrentPhase() {
        // Client-side için veri katmanından al ve güncel tut
        if (this.m_9236_().m_5776_()) {
            // The client reads the synced entry, which follows the server's value; the server
            // returns the field, which onPhaseChange keeps equal to the entry.
            return this.f_19804_.m_135370_(DATA_PHASE_ID);
        }
        return this.phase;
    }

    /**
     * Ignores values outside 1..3; an accepted value goes through onPhaseChange, so effects, sound
     * and in phase 3 a summon fire even when the phase is unchanged.
     */
    public void setPhase(int phase) {
        if (phase >= 1 && phase <= 3) {
            onPhaseChange(phase);
        }
    }

    /**
     * Sets the synced entry; then the server refreshes dimensions and sends BossPhaseChangePacket
     * with the entity id to players tracking this entity, while the client refreshes dimensions
     * and calls m_109818_ instead.
     */
    public void setPhaseAndSync(int newPhase) {
        // Değişikliği etkinleştir
        this.f_19804_.m_135381_(DATA_PHASE_ID, newPhase);

        // Senkronizasyon için paketi gönder
        if (!this.m_9236_().f_46443_) {
            try {
                // Boyutları yenile
                this.m_6210_();

                // Entity'yi izleyen istemcilere paketi gönder
                NetworkHandler.INSTANCE.send(
                        PacketDistributor.TRACKING_ENTITY.with(() -> this),
                        new BossPhaseChangePacket(this.m_19879_(), newPhase)
                );
                NetworkHandler.INSTANCE.send(
                        PacketDistributor.TRACKING_ENTITY.with(() -> this),
                        new BossPhaseChangePacket(this.m_19879_(), newPhase)
                );
            } catch (Exception e) {
                // A failed send is logged and not rethrown, so the phase already set stays in
                // place.
                AdvancedMobs.LOGGER.error("Failed to send phase change packet: " + e.getMessage());
            }
        } else {
            // İstemci tarafında tüm renderları güncelle
            if (this.m_9236_().f_46443_) {
                this.m_6210_();

                try {
                    Minecraft mc = Minecraft.m_91087_();
                    // The refresh is skipped when there is no client instance or f_91073_ is null.
                    if (mc != null && mc.f_91073_ != null) {
                        mc.f_91060_.m_109818_();
                    }
                } catch (Exception e) {
                    AdvancedMobs.LOGGER.error("Failed to update rendering: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onPhaseChange(int newPhase) {
        int oldPhase = this.phase;
        // Field and synced entry change first, so getBossBarColor and setPhaseAndSync below see
        // the new phase.
        this.phase = newPhase;

        // Verisini güncelle
        this.f_19804_.m_135381_(DATA_PHASE_ID, newPhase);

        if (!this.m_9236_().f_46443_) {
            // Önemli: Entity'nin boyutunu sıfırlamak ve güncellemek için gerekli güncellemeler
            this.m_6210_();

            // Tüm oyunculara BossBar güncelle
            BossBarHandler.createBossBar(this, this.getBossName(), this.getBossBarColor());

            // The server path ends in setPhaseAndSync, which sets the same entry again and
            // notifies tracking clients.
            setPhaseAndSync(newPhase);
        }

        // Particles need a ServerLevel, while the sound below plays on whichever side this runs.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123813_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), 10, 1.0, 1.0, 1.0, 0.0);

            serverLevel.m_8767_(ParticleTypes.f_123760_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), 100, 3.0, 3.0, 3.0, 0.1);
        }

        this.m_9236_().m_6263_(null,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11850_, SoundSource.HOSTILE, 2.0F, 0.5F);

        // Phase 3 uses longer durations and higher amplifiers than phase 2 and also summons at
        // once, bypassing the summon cooldown.
        if (newPhase == 2) {
            this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1));
            this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0));
        }
        else if (newPhase == 3) {
            this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 2));
            this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 400, 1));
            this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 1));
            summonEndermen();
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        return super.m_7327_(target);
    }

    /**
     * Eye state is the phase as seen by getCurrentPhase, so on the client it follows the synced
     * entry.
     */
    @Override
    public int getEyeState() {
        // For normal gameplay, always return the current phase
        return getCurrentPhase();
    }

    @Override
    public boolean useFullBrightness(int state) {
        // Always full brightness regardless of state
        return true;
    }

    private void teleportWithAnimation() {
        if (this.m_5448_() != null) {
            teleportBehindTarget();
        }
    }

    private void summonEndermanWithAnimation() {
        summonEndermen();
    }
}
