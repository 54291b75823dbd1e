/*
 * Exercises the brute enderman in a fresh game per test, built by Mod.game at a chosen difficulty
 * with the mob placed by Mod.spawn at x and z offsets. Each test drives the mob either by ticking
 * the game or by calling its combat methods directly. It then reads results back from the player,
 * the mob and the level's log of sounds and added entities. Random abilities are checked with
 * bounded retry loops whose limits make a run of misses very unlikely.
 */
package com.jalnevex.advanced_mobs.entity.brute_enderman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.LevelLog;

class BruteEndermanTest {
    /**
     * On hard, one tick must make the player the target and place the mob two blocks from the
     * player toward negative z, the side opposite the spawn at z offset 10. After that, both
     * checked effects must land together, where the next test shows easy and normal give fewer.
     */
    @Test
    void chasesBehindItsTargetAndHitsWithDifficultyEffects() {
        Game game = Mod.game(Difficulty.HARD);
        ServerPlayer player = game.player();
        BruteEnderman enderman = Mod.spawn(game, ModEntities.BRUTE_ENDERMAN, 0, 10);

        game.tick();
        assertEquals(player, enderman.m_5448_());
        assertEquals(new Vec3(0.5, 0.0, -1.5), enderman.m_20182_(), "teleported two blocks behind the player");
        assertTrue(game.level().log().played(SoundEvents.f_11852_));

        // The player's health must drop below 20 within a bound of 40 ticks after that first tick.
        assertTrue(Mod.tickUntil(game, 40, () -> player.m_21223_() < 20.0F));
        assertTrue(player.m_21023_(MobEffects.f_19610_) && player.m_21023_(MobEffects.f_19613_));
    }

    @Test
    void onHitEffectsFollowTheDifficulty() {
        // One loop compares easy and normal: the first effect appears only on normal and the
        // second on neither.
        for (Difficulty difficulty : new Difficulty[] {Difficulty.EASY, Difficulty.NORMAL}) {
            Game game = Mod.game(difficulty);
            BruteEnderman enderman = Mod.spawn(game, ModEntities.BRUTE_ENDERMAN, 1, 0);
            assertTrue(enderman.m_7327_(game.player()));
            assertEquals(difficulty == Difficulty.NORMAL, game.player().m_21023_(MobEffects.f_19610_));
            assertFalse(game.player().m_21023_(MobEffects.f_19613_));
        }
    }

    @Test
    void hitsMayLevitateAndBeingHitMayTeleportItAway() {
        Game game = Mod.game(Difficulty.EASY);
        ServerPlayer player = game.player();
        player.m_143403_(GameType.CREATIVE);
        BruteEnderman enderman = Mod.spawn(game, ModEntities.BRUTE_ENDERMAN, 1, 0);
        // The player is healed to 20 before every hit and kept in creative, so sixty hits cannot
        // end the test early. At the stated three-in-ten rate, sixty misses in a row has odds near
        // 5e-10.
        for (int i = 0; i < 60 && !player.m_21023_(MobEffects.f_19620_); i++) {
            player.m_21153_(20.0F);
            enderman.m_7327_(player);
        }
        assertEquals(60, player.m_21124_(MobEffects.f_19620_).m_19557_(), "three hits in ten levitate for 60 ticks");

        Vec3 start = enderman.m_20182_();
        float health = enderman.m_21223_();
        // Each 1.0 hit is subtracted from the expected health, so the final check shows the blow
        // that moves the mob still counts. Forty misses in a row at a 0.7 rate is about 6e-7.
        for (int i = 0; i < 40 && start.equals(enderman.m_20182_()); i++) {
            assertTrue(enderman.m_6469_(enderman.m_269291_().m_269075_(player), 1.0F));
            health -= 1.0F;
        }
        assertFalse(start.equals(enderman.m_20182_()), "a melee hit teleports it three times in ten");
        assertEquals(health, enderman.m_21223_(), "and still lands");
    }

    @Test
    void ragesBelowThirtyPercentWithItsOwnLowerSounds() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        BruteEnderman enderman = Mod.spawn(game, ModEntities.BRUTE_ENDERMAN, 20, 0);

        enderman.m_8032_();
        assertTrue(game.level().log().played(SoundEvents.f_11899_));
        assertFalse(game.level().log().played(SoundEvents.f_11850_));

        // Health at 0.29 of the maximum sits just under the thirty percent line named in the test.
        enderman.m_21153_(enderman.m_21233_() * 0.29F);
        game.tick();
        LevelLog.Sound scream = game.level().log().sounds().stream().filter(s -> s.sound() == SoundEvents.f_11850_).findFirst().orElseThrow();
        assertEquals(0.8F, scream.pitch());
        // Clearing the log makes the next check see only what the ambient call plays, not the
        // scream already logged by the tick.
        game.level().log().clear();
        enderman.m_8032_();
        assertTrue(game.level().log().played(SoundEvents.f_11850_), "enraged, its ambient sound is the scream");

        assertEquals(0.6F, enderman.m_6100_(), 1.0E-6F);
        // After the clear, index 0 of the sound list is the first sound the 1.0 hit plays, and its
        // pitch must match the 0.6 just checked.
        game.level().log().clear();
        enderman.m_6469_(enderman.m_269291_().m_269264_(), 1.0F);
        LevelLog.Sound hurt = game.level().log().sounds().get(0);
        assertEquals(SoundEvents.f_11849_, hurt.sound());
        assertEquals(0.6F, hurt.pitch(), 1.0E-6F);
        // A 1000-point hit, far beyond the 1.0 hits so far, must play the last sound checked.
        enderman.m_6469_(enderman.m_269291_().m_269264_(), 1000.0F);
        assertTrue(game.level().log().played(SoundEvents.f_11900_));
    }

    @Test
    void dodgesIndirectHitsByTeleportingAndIsThenUnharmed() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        BruteEnderman enderman = Mod.spawn(game, ModEntities.BRUTE_ENDERMAN, 20, 0);
        Arrow arrow = new Arrow(game.level(), game.player());

        Vec3 start = enderman.m_20182_();
        float health = enderman.m_21223_();
        boolean dodged = false;
        // The loop stops on the first hit that returns false. Each landed 1.0 hit lowers the
        // expected health and a dodge lowers it by nothing, so the health check shows a dodge
        // costs nothing. With dodges at six in ten, twenty landed hits in a row has odds about
        // 1e-8.
        for (int i = 0; i < 20 && !dodged; i++) {
            dodged = !enderman.m_6469_(enderman.m_269291_().m_269104_(arrow, game.player()), 1.0F);
            health -= dodged ? 0.0F : 1.0F;
        }
        assertTrue(dodged, "an indirect hit is dodged six times in ten");
        assertEquals(health, enderman.m_21223_());
        assertFalse(start.equals(enderman.m_20182_()));

        // A hit with no source entity must land even after the dodge.
        assertTrue(enderman.m_6469_(enderman.m_269291_().m_269264_(), 1.0F), "a direct hit from no entity lands");
    }
}
