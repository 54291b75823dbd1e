/*
 * Tests the occult witch's spell casting, repeated teleporting and the effect cloud it leaves when
 * low on health, on hard and on easy. Each ability is switched on with its setter and resolved on
 * the next tick. The cloud is read from the level's log of added entities.
 */
package com.jalnevex.advanced_mobs.entity.occult_witch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

class OccultWitchTest {
    @Test
    void castsTeleportsAndLeavesAnEffectCloudWhenLow() {
        Game game = Mod.game(Difficulty.HARD);
        game.player().m_143403_(GameType.CREATIVE);
        OccultWitch witch = Mod.spawn(game, ModEntities.OCCULT_WITCH, 4, 0);
        witch.m_6710_(game.player());

        witch.setCasting(true);
        game.tick();
        // On hard the cast must leave exactly two effects on the player, one of them at amplifier
        // 2.
        assertEquals(2, game.player().m_21220_().size(), "hard adds a second, different effect");
        assertTrue(game.player().m_21220_().stream().anyMatch(effect -> effect.m_19564_() == 2));

        Vec3 before = witch.m_20182_();
        // Teleport is switched on again before each of 20 ticks, and every landing is checked. The
        // block at its feet must pass the level check and the block below must fail it, as the
        // message describes.
        for (int i = 0; i < 20; i++) {
            witch.setTeleporting(true);
            game.tick();
            BlockPos feet = witch.m_20183_();
            assertTrue(game.level().m_46859_(feet) && !game.level().m_46859_(feet.m_7495_()), "lands on the ground in free space: " + witch.m_20182_());
        }
        assertFalse(before.equals(witch.m_20182_()));

        // Health is pushed to 0.29 of maximum before each 0.1 hit, so every try is under thirty
        // percent. The loop ends when the first cloud appears.
        for (int i = 0; i < 20 && game.level().log().added(AreaEffectCloud.class).isEmpty(); i++) {
            witch.m_21153_(witch.m_21233_() * 0.29F);
            witch.m_6469_(witch.m_269291_().m_269075_(game.player()), 0.1F);
        }
        AreaEffectCloud cloud = game.level().log().added(AreaEffectCloud.class).get(0);
        // The hard cloud holds two effects, each at amplifier 1, one less than the cast's 2.
        assertEquals(2, cloud.effects().size());
        assertTrue(cloud.effects().stream().allMatch(effect -> effect.m_19564_() == 1));
        // The colour is compared as the exact integer.
        assertEquals(0x8932B8, cloud.m_19744_());
    }

    @Test
    void easySpellsAreWeakerAndSingle() {
        Game game = Mod.game(Difficulty.EASY);
        game.player().m_143403_(GameType.CREATIVE);
        OccultWitch witch = Mod.spawn(game, ModEntities.OCCULT_WITCH, 4, 0);
        witch.m_6710_(game.player());
        witch.setCasting(true);
        game.tick();
        assertEquals(1, game.player().m_21220_().size());
        MobEffectInstance effect = game.player().m_21220_().iterator().next();
        assertEquals(0, effect.m_19564_());
        // On easy the single effect has amplifier 0 and a duration from 99 to 199.
        assertTrue(effect.m_19557_() >= 99 && effect.m_19557_() < 200);
        // 0.75 × 0.85 gives the expected 0.6375.
        assertEquals(0.75F * 0.85F, witch.m_6100_(), 1.0E-6F);

        for (int i = 0; i < 20 && game.level().log().added(AreaEffectCloud.class).isEmpty(); i++) {
            witch.m_21153_(witch.m_21233_() * 0.29F);
            witch.m_6469_(witch.m_269291_().m_269075_(game.player()), 0.1F);
        }
        // Here the amplifier is 0, against 1 on hard, which matches the message: the value stops
        // at 0 rather than going below.
        assertEquals(0, game.level().log().added(AreaEffectCloud.class).get(0).effects().get(0).m_19564_(), "no amplifier below 0");
    }
}
