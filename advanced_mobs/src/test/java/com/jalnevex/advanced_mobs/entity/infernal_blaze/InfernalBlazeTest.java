/*
 * Checks the infernal blaze's fire ring, short teleport and fireball burst on normal difficulty,
 * then the damage thresholds that set its abilities. Each ability flag is switched on and applied
 * on the next tick. Blocks are read from the level and fireballs from the level's log.
 */
package com.jalnevex.advanced_mobs.entity.infernal_blaze;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

class InfernalBlazeTest {
    @Test
    void ringsItselfWithFireTeleportsAndShootsFirebursts() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        InfernalBlaze blaze = Mod.spawn(game, ModEntities.INFERNAL_BLAZE, 3, 0);

        blaze.setFireRing(true);
        game.tick();
        BlockPos center = blaze.m_20183_();
        int fires = 0;
        // The 7 by 7 square at the blaze's height must hold exactly 20 fire blocks.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                fires += game.level().m_8055_(center.m_7918_(x, 0, z)).m_60713_(Blocks.f_50083_) ? 1 : 0;
            }
        }
        assertEquals(20, fires);
        // The player is in creative, yet the ring must still set it burning and cost it health.
        assertTrue(game.player().m_20094_() > 0, "the player burns");
        assertTrue(game.player().m_21223_() < 20.0F);

        Vec3 before = blaze.m_20182_();
        blaze.setTeleporting(true);
        game.tick();
        assertFalse(before.equals(blaze.m_20182_()));
        // The new position must differ from the old one and stay within 8 blocks on both x and z.
        assertTrue(Math.abs(blaze.m_20185_() - before.f_82479_) <= 8 && Math.abs(blaze.m_20189_() - before.f_82481_) <= 8);

        // The blaze is moved to z 12.5 and given the player as target before waiting up to 3000
        // ticks.
        blaze.m_6021_(0.5, 0.0, 12.5);
        blaze.m_6710_(game.player());
        assertTrue(Mod.tickUntil(game, 3000, () -> !game.level().log().added(SmallFireball.class).isEmpty()));
        // The count is taken on the first tick the log holds a fireball, so the three to five come
        // in one burst.
        int count = game.level().log().added(SmallFireball.class).size();
        assertTrue(count >= 3 && count <= 5);
    }

    @Test
    void teleportNeedsThreeDamageAndTheRingFive() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        InfernalBlaze blaze = Mod.spawn(game, ModEntities.INFERNAL_BLAZE, 20, 0);
        // Thirty hits of 2.9 must set neither flag. Hits of 3.0 must then set the teleport flag
        // within thirty tries while the ring stays off, since per the test name it needs 5.
        for (int i = 0; i < 30; i++) {
            blaze.m_6469_(blaze.m_269291_().m_269075_(game.player()), 2.9F);
        }
        assertFalse(blaze.isTeleporting() || blaze.isFireRing());
        for (int i = 0; i < 30 && !blaze.isTeleporting(); i++) {
            blaze.m_6469_(blaze.m_269291_().m_269075_(game.player()), 3.0F);
        }
        assertTrue(blaze.isTeleporting());
        assertFalse(blaze.isFireRing());
    }
}
