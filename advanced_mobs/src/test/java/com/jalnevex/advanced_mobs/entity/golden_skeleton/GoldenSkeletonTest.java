/*
 * Tests the golden skeleton's health scaling, arrow volleys, timed shield and gold drops on normal
 * difficulty. The first test runs one skeleton through each stage in order, so the shield checks
 * depend on health left from earlier hits. The second test compares hits just under and at the
 * damage that can raise the shield.
 */
package com.jalnevex.advanced_mobs.entity.golden_skeleton;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import standin.Game;

class GoldenSkeletonTest {
    @Test
    void shootsVolleysShieldsItselfAndDropsGold() {
        Game game = Mod.game(Difficulty.NORMAL);
        GoldenSkeleton skeleton = Mod.spawn(game, ModEntities.GOLDEN_SKELETON, 0, 12);
        // 20 × 3 × 2 gives the expected 120 maximum health.
        assertEquals(20.0 * 3.0 * 2.0, skeleton.m_21233_(), 1.0E-4, "registered for hard, then scaled for normal at spawn");

        // Arrows only count in multiples of three, so a partly logged volley never passes. Every
        // arrow must carry the checked effect, and its checked value must be 1.
        assertTrue(Mod.tickUntil(game, 2000, () -> game.level().log().added(Arrow.class).size() >= 3
                && game.level().log().added(Arrow.class).size() % 3 == 0), "a volley of three arrows");
        for (Arrow arrow : game.level().log().added(Arrow.class)) {
            assertTrue(arrow.effects().stream().anyMatch(e -> e.m_19544_() == MobEffects.f_19619_));
            assertEquals(1, arrow.m_150123_());
        }

        skeleton.setShield(true);
        float health = skeleton.m_21223_();
        // Under the shield, an 8.0 hit costs 2.0, a quarter of it. The next 8.0 from the
        // world-bottom source costs the full amount, leaving health 10.0 below the start.
        skeleton.m_6469_(skeleton.m_269291_().m_269075_(game.player()), 8.0F);
        assertEquals(health - 2.0F, skeleton.m_21223_(), 1.0E-4F, "the shield takes three quarters");
        skeleton.m_6469_(skeleton.m_269291_().m_269341_(), 8.0F);
        assertEquals(health - 10.0F, skeleton.m_21223_(), 1.0E-4F, "but not of falling out of the world");

        // Ten ticks pass before the client copy is read so the shield state can reach it.
        game.tick(10);
        assertTrue(game.clientCopy(skeleton).hasShield(), "the client sees the shield");
        assertTrue(game.clientLevel().log().particleCount(ParticleTypes.f_123809_) > 0);
        // The ten ticks already passed plus up to 90 more give the 100-tick lifetime in the
        // message.
        assertTrue(Mod.tickUntil(game, 90, () -> !skeleton.hasShield()), "the shield lasts 100 ticks");

        // Forty hits of 0.1 cannot come near killing a skeleton with over 100 health, so any item
        // entity comes from the hits themselves. Two to five gold nuggets are expected.
        for (int i = 0; i < 40 && game.level().log().added(ItemEntity.class).isEmpty(); i++) {
            skeleton.m_6469_(skeleton.m_269291_().m_269075_(game.player()), 0.1F);
        }
        List<ItemEntity> nuggets = game.level().log().added(ItemEntity.class);
        assertTrue(nuggets.size() >= 2 && nuggets.size() <= 5);
        assertTrue(nuggets.stream().allMatch(item -> item.m_32055_().m_41720_() == Items.f_42587_));
    }

    @Test
    void aHardHitMayRaiseTheShieldButNotAGentleOne() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        GoldenSkeleton skeleton = Mod.spawn(game, ModEntities.GOLDEN_SKELETON, 20, 0);
        // Healing to full before each 3.9 hit keeps every attempt identical, and thirty of them
        // must never raise the shield. A 4.0 hit must then raise it within thirty tries.
        for (int i = 0; i < 30; i++) {
            skeleton.m_21153_(skeleton.m_21233_());
            skeleton.m_6469_(skeleton.m_269291_().m_269075_(game.player()), 3.9F);
        }
        assertFalse(skeleton.hasShield());
        for (int i = 0; i < 30 && !skeleton.hasShield(); i++) {
            skeleton.m_6469_(skeleton.m_269291_().m_269075_(game.player()), 4.0F);
        }
        assertTrue(skeleton.hasShield());
    }
}
