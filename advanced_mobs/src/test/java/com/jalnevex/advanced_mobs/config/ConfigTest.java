/*
 * Writes a config file by hand, reloads it, and checks the scale factors that AttributeScaler
 * derives from it. It also checks that a value below its minimum is reset both in Config and in
 * the file, and that a newly spawned mob gets the scaled health. The finally block deletes the
 * file and reloads, so later tests see the default factors again.
 */
package com.jalnevex.advanced_mobs.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.entity.golden_skeleton.GoldenSkeleton;
import com.jalnevex.advanced_mobs.init.ModEntities;
import com.jalnevex.advanced_mobs.util.AttributeScaler;

import net.minecraft.world.Difficulty;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Loader;

class ConfigTest {
    @Test
    void theFileSetsTheScaleFactorsAndValuesBelowTheirMinimumAreReset() throws Exception {
        Loader loader = Mod.loader();
        Path file = loader.configFile(loader.configs().get(0));
        try {
            // The global value multiplies each difficulty: HARD 4.0 × 2 = 8, and EASY 1.0 is
            // raised to the minimum 1.5, giving 1.5 × 2 = 3.
            Files.writeString(file, "globalMultiplier = 2.0\neasyMultiplier = 1.0\nnormalMultiplier = 2.0\nhardMultiplier = 4.0\n");
            loader.reloadConfigs();

            assertEquals(8.0F, AttributeScaler.DifficultyScaler.getScaleForDifficulty(Difficulty.HARD));
            assertEquals(3.0F, AttributeScaler.DifficultyScaler.getScaleForDifficulty(Difficulty.EASY), "1.0 is below 1.5, so 1.5 is used");
            assertEquals(2.5F, AttributeScaler.DifficultyScaler.getScaleForDifficulty(Difficulty.PEACEFUL));
            assertEquals(1.5, Config.easyMultiplier);
            // The reset value is written back into the file, not only kept in Config.
            assertTrue(Files.readString(file).contains("easyMultiplier = 1.5"));

            Game game = Mod.game(Difficulty.HARD);
            GoldenSkeleton skeleton = Mod.spawn(game, ModEntities.GOLDEN_SKELETON, 0, 10);
            // The golden skeleton's base 60 × 8 = 480 is expected from both m_21233_ and m_21223_
            // right after spawning.
            assertEquals(60.0F * 8.0F, skeleton.m_21233_());
            assertEquals(60.0F * 8.0F, skeleton.m_21223_());
        } finally {
            Files.delete(file);
            loader.reloadConfigs();
        }
        // With the file deleted, HARD falls back to 3.
        assertEquals(3.0F, AttributeScaler.DifficultyScaler.getScaleForDifficulty(Difficulty.HARD));
    }
}
