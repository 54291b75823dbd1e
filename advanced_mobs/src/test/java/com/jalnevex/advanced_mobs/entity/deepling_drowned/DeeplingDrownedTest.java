/*
 * Drives the deepling drowned's abilities one tick at a time on normal difficulty, then checks its
 * melee hit. Blocks are read from the level, tridents from the level's log and state from the
 * player. The second test first places a block at the mob's feet and shows the water ability is
 * then never rolled from being hurt.
 */
package com.jalnevex.advanced_mobs.entity.deepling_drowned;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

class DeeplingDrownedTest {
    @Test
    void floodsItsGroundThrowsTridentsPullsAndDrowns() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        DeeplingDrowned drowned = Mod.spawn(game, ModEntities.DEEPLING_DROWNED, 4, 0);
        drowned.m_6710_(game.player());

        drowned.setWaterControlling(true);
        game.tick();
        BlockPos feet = drowned.m_20183_();
        // All nine cells of the 3 by 3 square around its feet, at its own height, must hold the
        // block checked.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                assertTrue(game.level().m_8055_(feet.m_7918_(x, 0, z)).m_60713_(Blocks.f_49990_));
            }
        }
        assertTrue(drowned.m_20069_());

        drowned.setTridentThrowing(true);
        game.tick();
        // One tick of throwing adds exactly three tridents.
        assertEquals(3, game.level().log().added(ThrownTrident.class).size());
        for (ThrownTrident trident : game.level().log().added(ThrownTrident.class)) {
            Vec3 velocity = trident.m_20184_();
            double horizontal = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
            // Vertical speed must stay under a quarter of horizontal speed, which keeps each
            // trident aimed flat. With a horizontal speed of 1.0, a vertical part of 0.25 or more
            // fails.
            assertTrue(Math.abs(velocity.f_82480_) < 0.25 * horizontal, "thrown at the player, not over it: " + velocity);
        }

        drowned.setWhirlpooling(true);
        game.tick();
        // The drowned stands at positive x, so a positive x velocity means a pull toward it, and
        // the vertical part must be exactly 0.1.
        assertTrue(game.player().m_20184_().f_82479_ > 0.0 && game.player().m_20184_().f_82480_ == 0.1, "pulled toward it");
        assertTrue(game.player().m_21023_(MobEffects.f_19604_));
        assertEquals(240, game.player().m_20146_());

        assertTrue(drowned.m_7327_(game.player()));
        // The melee hit lowers the value checked before from 240 to 200, a drop of 40, and adds an
        // effect with amplifier 1.
        assertEquals(200, game.player().m_20146_());
        assertEquals(1, game.player().m_21124_(MobEffects.f_19597_).m_19564_());
    }

    @Test
    void waterControlIsNotRolledInWater() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        DeeplingDrowned drowned = Mod.spawn(game, ModEntities.DEEPLING_DROWNED, 20, 0);
        game.level().m_46597_(drowned.m_20183_(), Blocks.f_49990_.m_49966_());
        // Fifty small hits give the ability many chances to roll, so the flag staying off shows
        // the roll is skipped in water.
        for (int i = 0; i < 50; i++) {
            drowned.m_6469_(drowned.m_269291_().m_269075_(game.player()), 0.1F);
        }
        assertTrue(!drowned.isWaterControlling());
    }
}
