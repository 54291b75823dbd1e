/*
 * Maps a game difficulty to a multiplier: the configured per-difficulty value times the configured
 * global value.
 */
package com.jalnevex.advanced_mobs.util;

import com.jalnevex.advanced_mobs.config.Config;

import net.minecraft.world.Difficulty;

public class DifficultyScaler {

    public static float getScaleForDifficulty(Difficulty difficulty) {
        float scale;

        switch (difficulty) {
            case EASY -> scale = Config.EASY_MULTIPLIER.get().floatValue() * Config.GLOBAL_MULTIPLIER.get().floatValue();
            case NORMAL -> scale = Config.NORMAL_MULTIPLIER.get().floatValue() * Config.GLOBAL_MULTIPLIER.get().floatValue();
            case HARD -> scale = Config.HARD_MULTIPLIER.get().floatValue() * Config.GLOBAL_MULTIPLIER.get().floatValue();
            // Any other difficulty, such as PEACEFUL, uses a fixed 1.25, so a global 2.0 gives
            // 2.5.
            default -> scale = 1.25f * Config.GLOBAL_MULTIPLIER.get().floatValue();
        }

        return scale;
    }
}
