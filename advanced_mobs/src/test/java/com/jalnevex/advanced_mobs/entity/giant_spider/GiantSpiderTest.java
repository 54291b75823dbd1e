/*
 * Walks the giant spider through leaping, web shooting, its poisoning hit, spawning young when
 * hurt and a brood on death. All of it runs on hard with the player in creative. Abilities are
 * toggled by setters and applied on the next tick, and spawned spiders are found in the level's
 * log of added entities.
 */
package com.jalnevex.advanced_mobs.entity.giant_spider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

class GiantSpiderTest {
    @Test
    void leapsWebsPoisonsAndBreedsSpiders() {
        Game game = Mod.game(Difficulty.HARD);
        game.player().m_143403_(GameType.CREATIVE);
        GiantSpider spider = Mod.spawn(game, ModEntities.GIANT_SPIDER, 6, 0);
        spider.m_6710_(game.player());

        spider.setLeaping(true);
        game.tick();
        // The spider starts at x 6 with the player on its negative x side, so the leap needs an x
        // velocity below -1.1 and a vertical part of exactly 0.4.
        assertTrue(spider.m_20184_().f_82479_ < -1.1 && spider.m_20184_().f_82480_ == 0.4, "leaps toward the player");

        spider.setShootingWeb(true);
        game.tick();
        BlockPos feet = game.player().m_20183_();
        int webs = 0;
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                webs += game.level().m_8055_(feet.m_7918_(x, 0, z)).m_60713_(Blocks.f_50033_) ? 1 : 0;
            }
        }
        // Eight of the nine cells around the player's feet must be web, so exactly one stays free.
        assertEquals(8, webs);
        assertEquals(2, game.player().m_21124_(MobEffects.f_19597_).m_19564_());

        assertTrue(spider.m_7327_(game.player()));
        assertEquals(2, game.player().m_21124_(MobEffects.f_19614_).m_19564_());

        // At 0.49 of maximum health it is just under half. Within 2000 ticks the log must then
        // gain a spider beyond the giant itself, and two or three young must target the player.
        spider.m_21153_(spider.m_21233_() * 0.49F);
        assertTrue(Mod.tickUntil(game, 2000, () -> game.level().log().added(Spider.class).size() > 1));
        List<Spider> spiderlings = game.level().log().added(Spider.class).stream().filter(s -> s != spider).toList();
        assertTrue(spiderlings.size() >= 2 && spiderlings.size() <= 3);
        assertTrue(spiderlings.stream().allMatch(s -> s.m_5448_() == game.player()));

        // The log is cleared so the count of five covers only the death, and each of those has a
        // maximum health of 16.
        game.level().log().clear();
        spider.m_6469_(spider.m_269291_().m_269341_(), 10000.0F);
        assertEquals(5, game.level().log().added(Spider.class).size(), "five spiders on death");
        assertEquals(16.0F, game.level().log().added(Spider.class).get(0).m_21233_(), 1.0E-4F);
    }
}
