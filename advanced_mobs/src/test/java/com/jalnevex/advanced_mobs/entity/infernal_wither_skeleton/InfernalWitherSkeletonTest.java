/*
 * Exercises the infernal wither skeleton's immunity window, withering aura and skull shots. It
 * then checks the health threshold for immunity and the aura on easy. Abilities are toggled
 * through setters and take effect on the next tick. The client copy from the game shows whether
 * the immune flag reaches the client.
 */
package com.jalnevex.advanced_mobs.entity.infernal_wither_skeleton;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import standin.Game;

class InfernalWitherSkeletonTest {
    @Test
    void becomesImmuneWithersNearbyAndShootsSkulls() {
        Game game = Mod.game(Difficulty.HARD);
        game.player().m_143403_(GameType.CREATIVE);
        InfernalWitherSkeleton skeleton = Mod.spawn(game, ModEntities.INFERNAL_WITHER_SKELETON, 3, 0);

        skeleton.setImmune(true);
        float health = skeleton.m_21223_();
        // While immune, a 50-point hit from the player must return false and leave health
        // unchanged.
        assertFalse(skeleton.m_6469_(skeleton.m_269291_().m_269075_(game.player()), 50.0F));
        assertEquals(health, skeleton.m_21223_());
        assertTrue(skeleton.m_6469_(skeleton.m_269291_().m_269341_(), 5.0F), "falling out of the world still hurts");
        // Ten ticks, then up to fifty more, bound the immunity to the 60 ticks the message states.
        game.tick(10);
        assertTrue(game.clientCopy(skeleton).isImmune(), "the client sees the immunity");
        assertTrue(Mod.tickUntil(game, 50, () -> !skeleton.isImmune()), "immunity lasts 60 ticks");

        skeleton.setWithering(true);
        game.tick();
        // On hard the aura's effect has amplifier 2 and comes with a second effect. Easy later
        // expects amplifier 0 and no second effect.
        assertEquals(2, game.player().m_21124_(MobEffects.f_19615_).m_19564_());
        assertTrue(game.player().m_21023_(MobEffects.f_19597_));

        skeleton.m_6710_(game.player());
        assertTrue(Mod.tickUntil(game, 3000, () -> !game.level().log().added(WitherSkull.class).isEmpty()));
        // The first skull's owner must be the skeleton itself.
        assertEquals(skeleton, game.level().log().added(WitherSkull.class).get(0).m_19749_());
    }

    @Test
    void becomesImmuneOnlyBelowThirtyPercent() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        InfernalWitherSkeleton skeleton = Mod.spawn(game, ModEntities.INFERNAL_WITHER_SKELETON, 20, 0);
        // Health is reset before each hit, so the 1.0 damage never carries it across the line.
        // Thirty hits at half health must never trigger immunity. At 0.29 of maximum, just under
        // thirty percent, thirty tries must trigger it.
        for (int i = 0; i < 30; i++) {
            skeleton.m_21153_(skeleton.m_21233_() * 0.5F);
            skeleton.m_6469_(skeleton.m_269291_().m_269075_(game.player()), 1.0F);
        }
        assertFalse(skeleton.isImmune());
        for (int i = 0; i < 30 && !skeleton.isImmune(); i++) {
            skeleton.m_21153_(skeleton.m_21233_() * 0.29F);
            skeleton.m_6469_(skeleton.m_269291_().m_269075_(game.player()), 1.0F);
        }
        assertTrue(skeleton.isImmune());
    }

    @Test
    void witherAuraOnEasySkipsTheSlowness() {
        Game game = Mod.game(Difficulty.EASY);
        InfernalWitherSkeleton skeleton = Mod.spawn(game, ModEntities.INFERNAL_WITHER_SKELETON, 3, 0);
        // A second skeleton beside the first must be spared by the aura.
        InfernalWitherSkeleton other = Mod.spawn(game, ModEntities.INFERNAL_WITHER_SKELETON, -3, 0);
        skeleton.setWithering(true);
        game.tick();
        assertEquals(0, game.player().m_21124_(MobEffects.f_19615_).m_19564_());
        assertFalse(game.player().m_21023_(MobEffects.f_19597_));
        assertFalse(other.m_21023_(MobEffects.f_19615_));
    }
}
