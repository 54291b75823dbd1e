/*
 * Checks that getExpectedScaledHealth returns a mod type's base health times the factor for the
 * difficulty argument, not the level's own difficulty. It expects -1 for a vanilla type, and the
 * call must not spawn anything.
 */
package com.jalnevex.advanced_mobs.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;
import standin.Game;

class AttributeScalerAPITest {
    @Test
    void expectedHealthIsTheTypesBaseTimesTheDifficultyFactor() {
        Game game = Mod.game(Difficulty.NORMAL);
        // 60 × 3 = 180 for HARD, even though the level runs on NORMAL.
        assertEquals(60.0F * 3.0F, AttributeScalerAPI.getExpectedScaledHealth(ModEntities.BRUTAL_ZOMBIE.get(), game.level(), Difficulty.HARD));
        // 600 × 1.25 = 750 for PEACEFUL.
        assertEquals(600.0F * 1.25F, AttributeScalerAPI.getExpectedScaledHealth(ModEntities.ELDER_BRUTE_ENDERMAN.get(), game.level(), Difficulty.PEACEFUL));
        assertEquals(-1.0F, AttributeScalerAPI.getExpectedScaledHealth(EntityType.f_20532_, game.level(), Difficulty.EASY));
        // Asking for the value must leave the level without a brutal zombie.
        assertTrue(game.level().entities().stream().noneMatch(entity -> entity.m_6095_() == ModEntities.BRUTAL_ZOMBIE.get()));
    }
}
