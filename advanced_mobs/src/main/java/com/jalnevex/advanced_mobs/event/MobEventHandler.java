package com.jalnevex.advanced_mobs.event;

import com.jalnevex.advanced_mobs.entity.boss.ElderBruteEnderman;
import com.jalnevex.advanced_mobs.init.ModEntities;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles special mob interactions and spawning conditions for custom mobs.
 */
@Mod.EventBusSubscriber(modid = "advanced_mobs")
public class MobEventHandler {

    /**
     * Rolls happen only after the ServerLevel check below.
     */
    private static final Random RANDOM = new Random();

    // Check if an Enderman death should spawn Elder Brute Enderman
    @SubscribeEvent
    public static void onMobDeath(LivingDeathEvent event) {
        // This also filters out client-side deaths, since only a ServerLevel passes.
        if (!(event.getEntity().m_9236_() instanceof ServerLevel)) return;

        ServerLevel serverLevel = (ServerLevel) event.getEntity().m_9236_();

        // Check if killed by player
        if (!(event.getSource().m_7639_() instanceof Player)) return;

        // --- Elder Brute Enderman Spawning Logic ---

        // If a standard Enderman is killed, there's a very small chance to spawn an Elder Brute Enderman.
        if (event.getEntity() instanceof EnderMan && !(event.getEntity() instanceof ElderBruteEnderman)) {
            // 0.5% chance for ultra-rare spawn
            if (RANDOM.nextFloat() < 0.005F) {
                // Find a random position nearby to spawn the boss
                BlockPos spawnPos = findSuitableSpawnPos(serverLevel, event.getEntity().m_20183_(), 10);
                // If null comes back after ten failed tries, the 1-in-200 roll is spent and
                // nothing spawns.
                if (spawnPos != null) {
                    // Spawn Elder Brute Enderman
                    ElderBruteEnderman bossEnderman = new ElderBruteEnderman(
                            ModEntities.ELDER_BRUTE_ENDERMAN.get(), serverLevel);
                    // Adding 0.5 centres the boss on the block in x and z. The yaw is a random
                    // angle from 0 up to 360.
                    bossEnderman.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                            RANDOM.nextFloat() * 360.0F, 0.0F);

                    // Initialize the entity
                    bossEnderman.m_6518_(serverLevel,
                            serverLevel.m_6436_(spawnPos),
                            MobSpawnType.EVENT,
                            null, null);

                    // Set Elder Brute as angry at the player who killed the regular Enderman
                    if (event.getSource().m_7639_() instanceof Player) {
                        bossEnderman.m_6710_((Player) event.getSource().m_7639_());
                    }

                    // Add the entity to the world
                    serverLevel.m_7967_(bossEnderman);
                }
            }
        }
    }

    // Helper method to find a suitable spawn position near the target
    private static BlockPos findSuitableSpawnPos(Level level, BlockPos center, int radius) {
        // Try a few random positions nearby
        for (int i = 0; i < 10; i++) {
            // nextInt(radius * 2) - radius gives an offset from -radius to radius - 1, e.g. -10..9
            // for radius 10. radius must be at least 1, or nextInt throws.
            int x = center.m_123341_() + RANDOM.nextInt(radius * 2) - radius;
            int z = center.m_123343_() + RANDOM.nextInt(radius * 2) - radius;

            // Start at the center's height and find suitable ground
            BlockPos pos = new BlockPos(x, center.m_123342_(), z);

            // Find the surface near this x,z position
            BlockPos surfacePos = getSurfacePos(level, pos);
            // Surface search and ground checks together need a solid block under two blocks of air
            // for the boss to fit.
            if (surfacePos != null &&
                    level.m_8055_(surfacePos.m_7495_()).m_280296_() && // Solid below
                    level.m_8055_(surfacePos).m_60795_() && // Air at position
                    level.m_8055_(surfacePos.m_7494_()).m_60795_()) { // Air above (for space)
                return surfacePos;
            }
        }

        // Reached only after all ten random columns fail.
        return null; // No suitable position found
    }

    // Helper to get the surface position for spawning
    private static BlockPos getSurfacePos(Level level, BlockPos pos) {
        // The search works on a mutable copy so the caller's position is never moved.
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());

        // Move down until the block below is no longer air
        while (mutablePos.m_123342_() > level.m_141937_() &&
                level.m_8055_(mutablePos).m_60795_() &&
                level.m_8055_(mutablePos.m_7495_()).m_60795_()) {
            // The descent stops at the lower bound or on an air block that sits on non-air. A
            // start inside a solid block does not move here.
            mutablePos.m_122184_(0, -1, 0);
        }

        // Move up until we reach air
        while (mutablePos.m_123342_() < level.m_151558_() - 1 &&
                !level.m_8055_(mutablePos).m_60795_()) {
            // The climb stops at the first air block or one below the upper bound.
            mutablePos.m_122184_(0, 1, 0);
        }

        // Null means the climb hit that upper limit without finding air, so the column is treated
        // as unusable.
        return mutablePos.m_123342_() < level.m_151558_() - 1 ? mutablePos.m_7949_() : null;
    }
}
