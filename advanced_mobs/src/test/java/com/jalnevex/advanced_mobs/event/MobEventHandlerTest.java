/*
 * Checks when killing an enderman calls the boss. killEndermen spawns endermen at 20, 0, 20 and
 * kills each with 1000 damage, stopping at the first boss added to the level log. A player kill on
 * solid ground gives one boss that targets the player, stands at y 0 and lies within 10 blocks of
 * the block centre on x and z. Kills not made by a player, or a box of blocks placed around the
 * spot, give none.
 */
package com.jalnevex.advanced_mobs.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.entity.boss.ElderBruteEnderman;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

class MobEventHandlerTest {
    /**
     * Returns every boss the log has recorded; the loop stops early once any boss appears, or
     * after kills attempts.
     */
    private static List<ElderBruteEnderman> killEndermen(Game game, int kills, boolean byPlayer) {
        for (int i = 0; i < kills && game.level().log().added(ElderBruteEnderman.class).isEmpty(); i++) {
            EnderMan enderman = EntityType.f_20566_.m_262496_(game.level(), new BlockPos(20, 0, 20), net.minecraft.world.entity.MobSpawnType.NATURAL);
            // Non-player kills use m_269264_, a damage source with no player attached.
            DamageSource source = byPlayer ? enderman.m_269291_().m_269075_(game.player()) : enderman.m_269291_().m_269264_();
            enderman.m_6469_(source, 1000.0F);
        }
        return game.level().log().added(ElderBruteEnderman.class);
    }

    @Test
    void anEndermanKilledByAPlayerRarelyCallsTheBossOnSolidGround() {
        Game game = Mod.game(Difficulty.NORMAL);
        List<ElderBruteEnderman> bosses = killEndermen(game, 5000, true);
        assertEquals(1, bosses.size());
        ElderBruteEnderman boss = bosses.get(0);
        assertEquals(game.player(), boss.m_5448_());
        // The boss must stand exactly at y 0.0, and x and z must each lie within 10 of 20.5, the
        // centre of the spawn block.
        assertEquals(0.0, boss.m_20186_());
        assertTrue(Math.abs(boss.m_20185_() - 20.5) <= 10 && Math.abs(boss.m_20189_() - 20.5) <= 10);
    }

    @Test
    void otherDeathsAndPlacesWithoutGroundCallNoBoss() {
        Game game = Mod.game(Difficulty.NORMAL);
        assertTrue(killEndermen(game, 3000, false).isEmpty());

        // The box spans x and z from 8 to 32, wider than 20.5 plus or minus 10, with y from 0 to
        // 2, so every spot a boss could use is filled.
        for (int x = 8; x <= 32; x++) {
            for (int z = 8; z <= 32; z++) {
                for (int y = 0; y < 3; y++) {
                    game.level().m_46597_(new BlockPos(x, y, z), Blocks.f_50033_.m_49966_());
                }
            }
        }
        assertTrue(killEndermen(game, 3000, true).isEmpty());
    }
}
