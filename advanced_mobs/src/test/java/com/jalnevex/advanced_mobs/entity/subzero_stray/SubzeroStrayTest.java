/*
 * Covers the subzero stray's plain ranged attack, its ice volley, its frost aura and its blizzard.
 * The first test waits for a plain shot and then clears the log, so the volley's three arrows are
 * counted alone. The aura test runs normal and hard in one loop. The blizzard test checks effect
 * durations and the snow laid around the stray.
 */
package com.jalnevex.advanced_mobs.entity.subzero_stray;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

class SubzeroStrayTest {
    @Test
    void shootsAtItsTargetAndFiresTheIceVolley() {
        Game game = Mod.game(Difficulty.NORMAL);
        SubzeroStray stray = Mod.spawn(game, ModEntities.SUBZERO_STRAY, 0, 10);

        // The stray spawned at z offset 10 must shoot within 200 ticks with no target set by the
        // test.
        assertTrue(Mod.tickUntil(game, 200, () -> !game.level().log().added(Arrow.class).isEmpty()), "the ranged attack shoots");

        game.level().log().clear();
        stray.m_6710_(game.player());
        stray.setIceShooting(true);
        game.tick();
        // After the clear, exactly three arrows from one tick make up the volley. Each must pass
        // both arrow checks and carry an effect at amplifier 2.
        List<Arrow> volley = game.level().log().added(Arrow.class);
        assertEquals(3, volley.size());
        for (Arrow arrow : volley) {
            assertTrue(arrow.m_36792_());
            assertEquals(3.0, arrow.m_36789_(), 1.0E-9);
            assertTrue(arrow.effects().stream().anyMatch(e -> e.m_19544_() == MobEffects.f_19597_ && e.m_19564_() == 2));
            assertTrue(arrow.effects().stream().anyMatch(e -> e.m_19544_() == MobEffects.f_19599_), "normal and above add fatigue");
        }
        // The flag is off again after the single tick, so one switch fires one volley.
        assertFalse(stray.isIceShooting());
    }

    @Test
    void frostAuraSlowsAndFreezesNearbyAndLaysSnowOnHard() {
        for (Difficulty difficulty : new Difficulty[] {Difficulty.NORMAL, Difficulty.HARD}) {
            Game game = Mod.game(difficulty);
            ServerPlayer player = game.player();
            SubzeroStray stray = Mod.spawn(game, ModEntities.SUBZERO_STRAY, 3, 0);
            SubzeroStray other = Mod.spawn(game, ModEntities.SUBZERO_STRAY, -3, 0);
            stray.setFrostAura(true);
            game.tick();

            MobEffectInstance slowness = player.m_21124_(MobEffects.f_19597_);
            // The expected amplifier is read from the difficulty itself, so the same line checks
            // both levels.
            assertEquals(difficulty.m_19028_() - 1, slowness.m_19564_());
            // The player is not in creative here, and the aura must leave it at exactly 18.0
            // health.
            assertEquals(18.0F, player.m_21223_(), 1.0E-4F);
            assertFalse(other.m_21023_(MobEffects.f_19597_), "strays spare each other");
            // The block at the player's feet is snow on hard only.
            assertEquals(difficulty == Difficulty.HARD, game.level().m_8055_(player.m_20183_()).m_60713_(Blocks.f_50125_));
        }
    }

    @Test
    void blizzardScalesWithDistanceAndCoversTheGround() {
        Game game = Mod.game(Difficulty.HARD);
        game.player().m_143403_(GameType.CREATIVE);
        SubzeroStray stray = Mod.spawn(game, ModEntities.SUBZERO_STRAY, 8, 0);
        stray.setBlizzard(true);
        game.tick();

        MobEffectInstance slowness = game.player().m_21124_(MobEffects.f_19597_);
        // The distance is 8 of 10. In double arithmetic 1 - 0.8 is just under 0.2, so 100 times it
        // truncates to 19, and adding 60 gives 79 ticks.
        assertEquals((int) (100 * (1.0 - 8.0 / 10)) + 60, slowness.m_19557_());
        // The second effect lasts half that under integer division, which is 39 ticks.
        assertEquals(slowness.m_19557_() / 2, game.player().m_21124_(MobEffects.f_19610_).m_19557_());
        assertTrue(game.player().m_21023_(MobEffects.f_19613_), "hard adds weakness");
        BlockPos center = stray.m_20183_();
        int snow = 0;
        // The 11 by 11 square holds 121 cells, and the snow count must fall strictly between 10
        // and 80. The centre cell under the stray must stay free.
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                snow += game.level().m_8055_(center.m_7918_(x, 0, z)).m_60713_(Blocks.f_50125_) ? 1 : 0;
            }
        }
        assertTrue(snow > 10 && snow < 80, "about a third of the square gets snow: " + snow);
        assertFalse(game.level().m_8055_(center).m_60713_(Blocks.f_50125_));
    }
}
