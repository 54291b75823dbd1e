package com.jalnevex.advanced_mobs.event;

import com.jalnevex.advanced_mobs.AdvancedMobs;
import com.jalnevex.advanced_mobs.entity.boss.ElderBruteEnderman;
import com.jalnevex.advanced_mobs.entity.brutal_zombie.BrutalZombie;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Enhances battle mechanics for custom mobs.
 * Contains event handlers for combat interactions to make battles more exciting.
 */
@Mod.EventBusSubscriber(modid = "advanced_mobs")
public class EnhancedBattleMechanics {

    /**
     * One generator is shared by all handlers. Every roll is made after the client-side early
     * return.
     */
    private static final Random RANDOM = new Random();

    // Check if player attacked a mob and handle special effects
    @SubscribeEvent
    public static void onPlayerAttackMob(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return; // Client side, skip processing

        if (!(event.getSource().m_7639_() instanceof Player)) return;

        Player player = (Player) event.getSource().m_7639_();
        LivingEntity target = event.getEntity();

        // Only apply special mechanics to our custom mobs
        if (!isAdvancedMob(target)) return;

        // Apply enhanced particles on direct attacks
        if (event.getSource().m_7640_() == player) { // Direct melee attack
            if (target.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) target.m_9236_();
                serverLevel.m_8767_(
                        ParticleTypes.f_123797_, // CRIT particles
                        target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(),
                        10, 0.3, 0.3, 0.3, 0.5
                );
            }
        }

        // Special effects for specific mob types
        if (target instanceof ElderBruteEnderman) {
            // 20% chance to weaken the player
            if (RANDOM.nextInt(5) == 0 && player instanceof ServerPlayer) {
                ((ServerPlayer) player).m_7292_(new MobEffectInstance(
                        MobEffects.f_19613_, 60, 0)); // 3 seconds of weakness

                // Eerie sound effect
                player.m_9236_().m_6263_(
                        null, // Source
                        player.m_20185_(), player.m_20186_(), player.m_20189_(), // Position
                        SoundEvents.f_11852_,
                        SoundSource.HOSTILE, 0.8F, 1.2F // Volume and pitch
                );
            }
        }
    }

    // Handle mob attacks on players and enhance effects
    @SubscribeEvent
    public static void onMobAttackPlayer(LivingDamageEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return; // Client side, skip processing

        if (!(event.getEntity() instanceof Player)) return;

        Player player = (Player) event.getEntity();

        if (!(event.getSource().m_7639_() instanceof LivingEntity)) return;

        LivingEntity attacker = (LivingEntity) event.getSource().m_7639_();

        // Only apply special mechanics to our custom mobs
        if (!isAdvancedMob(attacker)) return;

        // Particle and sound effects based on damage
        float damage = event.getAmount();
        // The threshold is inclusive, and the amount is the one handed to LivingDamageEvent. The
        // particle count truncates damage * 2, e.g. 5.0 gives 10 and 7.7 gives 15.
        if (damage >= 5.0F) {
            // The heavy-hit sound is played inside this branch, so it plays only when the level is
            // a ServerLevel.
            if (player.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) player.m_9236_();
                serverLevel.m_8767_(
                        ParticleTypes.f_123798_, // DAMAGE_INDICATOR
                        player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5, player.m_20189_(),
                        (int)(damage * 2), 0.3, 0.3, 0.3, 0.2
                );

                // Heavy hit sound effect
                player.m_9236_().m_6263_(
                        null, // Source
                        player.m_20185_(), player.m_20186_(), player.m_20189_(), // Position
                        SoundEvents.f_12313_,
                        SoundSource.PLAYERS, 1.0F, 0.5F // Volume and pitch
                );
            }
        }

        // Add special slowness effect from Brutal Zombies
        if (attacker instanceof BrutalZombie) {
            BrutalZombie zombie = (BrutalZombie) attacker;
            // One chance in three, rolled on every damaging hit, but only while the zombie is
            // enraged.
            if (zombie.isEnraged() && RANDOM.nextInt(3) == 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 0)); // 4 seconds of slowness
            }
        }
    }

    // Enhance the critical hit effects
    @SubscribeEvent
    public static void onCriticalHit(LivingAttackEvent event) {
        // LivingAttackEvent fires before damage is worked out, so the effects below can play for a
        // hit that ends up dealing nothing.
        if (event.getEntity().m_9236_().f_46443_) return; // Client side, skip processing

        if (!(event.getSource().m_7639_() instanceof Player)) return;

        Player player = (Player) event.getSource().m_7639_();
        LivingEntity target = event.getEntity();

        // Check if it's a critical hit (falling, not on ground and not in water)
        boolean isCriticalHit = player.f_19789_ > 0.0F &&
                !player.m_20096_() && !player.m_20069_();

        // isAdvancedMob handles a null target, so the order of these two tests does not matter.
        if (isCriticalHit && isAdvancedMob(target)) {
            // Enhanced critical hit particles
            if (target.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) target.m_9236_();
                serverLevel.m_8767_(
                        ParticleTypes.f_123808_,
                        target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(),
                        20, 0.5, 0.5, 0.5, 0.3
                );
            }

            // Critical hit sound with random pitch
            target.m_9236_().m_6263_(
                    null, // Source
                    target.m_20185_(), target.m_20186_(), target.m_20189_(), // Position
                    SoundEvents.f_12313_,
                    SoundSource.PLAYERS, 1.2F, 0.8F + RANDOM.nextFloat() * 0.4F // Volume and random pitch
            );

            if (target instanceof ElderBruteEnderman) {
                target.m_21051_(Attributes.f_22279_);
            }
        }
    }

    // Helper method to check if an entity is one of our custom mobs
    private static boolean isAdvancedMob(LivingEntity entity) {
        // Null check to prevent crashes
        if (entity == null) return false;

        // The two custom types match by class. The third test takes every other type that this mod
        // registered, by the namespace of its registry name.
        return entity instanceof BrutalZombie ||
                entity instanceof ElderBruteEnderman ||
                AdvancedMobs.MODID.equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).m_135827_());
    }
}
