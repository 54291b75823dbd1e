/*
 * Tests the toxic cave spider's poisoning bite, leap, web ring and poison cloud on hard, and the
 * weaker bite and cloud on easy. Abilities are enabled through setters and resolved on the next
 * tick. The cloud is read from the level's log of added entities, and its effects are compared in
 * a fixed order.
 */
package com.jalnevex.advanced_mobs.entity.toxic_cave_spider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

class ToxicCaveSpiderTest {
    @Test
    void poisonsOnHitLeapsTrapsInWebsAndLeavesPoisonClouds() {
        Game game = Mod.game(Difficulty.HARD);
        game.player().m_143403_(GameType.CREATIVE);
        ToxicCaveSpider spider = Mod.spawn(game, ModEntities.TOXIC_CAVE_SPIDER, 6, 0);
        spider.m_6710_(game.player());

        assertTrue(spider.m_7327_(game.player()));
        // On hard the bite's first effect lasts 280 ticks, twice the 140 expected on easy, and
        // comes with two more effects. Easy must lack the first of those two.
        assertEquals(280, game.player().m_21124_(MobEffects.f_19614_).m_19557_());
        assertTrue(game.player().m_21023_(MobEffects.f_19615_) && game.player().m_21023_(MobEffects.f_19613_));

        spider.setToxicLeap(true);
        game.tick();
        // From x 6, the leap's x velocity must be below -1.1 and its vertical part exactly 0.4.
        assertTrue(spider.m_20184_().f_82479_ < -1.1 && spider.m_20184_().f_82480_ == 0.4);

        spider.setWebTrap(true);
        game.tick();
        BlockPos feet = game.player().m_20183_();
        // In the 5 by 5 square around the player's feet, all 16 edge cells must be web and the
        // centre must not be. The eight inner-ring cells are not checked.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                boolean web = game.level().m_8055_(feet.m_7918_(x, 0, z)).m_60713_(Blocks.f_50033_);
                if (Math.abs(x) == 2 || Math.abs(z) == 2) {
                    assertTrue(web, "the ring is closed");
                } else if (x == 0 && z == 0) {
                    assertTrue(!web, "the centre stays free");
                }
            }
        }

        spider.setPoisonCloud(true);
        game.tick();
        List<AreaEffectCloud> clouds = game.level().log().added(AreaEffectCloud.class);
        assertEquals(1, clouds.size());
        AreaEffectCloud cloud = clouds.get(0);
        // The second value is expected to be -3.0 / 200 = -0.015, the first value's 3.0 spread
        // over 200 steps.
        assertEquals(3.0F, cloud.m_19743_());
        assertEquals(-3.0F / 200, cloud.m_146788_(), 1.0E-6F);
        // The order of the three effects is compared, not just which ones appear, and the first
        // one's amplifier is 2 on hard.
        assertEquals(List.of(MobEffects.f_19614_, MobEffects.f_19613_, MobEffects.f_19615_),
                cloud.effects().stream().map(MobEffectInstance::m_19544_).toList());
        assertEquals(2, cloud.effects().get(0).m_19564_());
    }

    @Test
    void cloudAndBiteGrowWithTheDifficulty() {
        Game game = Mod.game(Difficulty.EASY);
        ToxicCaveSpider spider = Mod.spawn(game, ModEntities.TOXIC_CAVE_SPIDER, 1, 0);
        assertTrue(spider.m_7327_(game.player()));
        assertEquals(140, game.player().m_21124_(MobEffects.f_19614_).m_19557_());
        assertTrue(!game.player().m_21023_(MobEffects.f_19615_));

        spider.setPoisonCloud(true);
        game.tick();
        AreaEffectCloud cloud = game.level().log().added(AreaEffectCloud.class).get(0);
        List<MobEffect> effects = cloud.effects().stream().map(MobEffectInstance::m_19544_).toList();
        // On easy the cloud holds only the first effect, at amplifier 1 against 2 on hard.
        assertEquals(List.of(MobEffects.f_19614_), effects);
        assertEquals(1, cloud.effects().get(0).m_19564_());
    }
}
