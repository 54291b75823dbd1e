/*
 * Checks the corrupted husk's three toggled abilities and its melee hit on hard. On easy, it then
 * checks that the weaker effects apply and that other husks are left alone. Each ability is
 * switched on with its setter and takes effect on the next game tick, with results read from the
 * player's effects and the level's log of added entities.
 */
package com.jalnevex.advanced_mobs.entity.corrupted_husk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import standin.Game;

class CorruptedHuskTest {
    @Test
    void stormsCorruptsSummonsAndWithersOnHit() {
        Game game = Mod.game(Difficulty.HARD);
        game.player().m_143403_(GameType.CREATIVE);
        CorruptedHusk husk = Mod.spawn(game, ModEntities.CORRUPTED_HUSK, 4, 0);
        husk.m_6710_(game.player());

        husk.setSandStorm(true);
        game.tick();
        // The expected duration shrinks with the spawn distance: 4 of 8 gives 100 × 0.5 = 50, and
        // adding 60 makes 110 ticks.
        int duration = (int) (100 * (1.0 - 4.0 / 8.0)) + 60;
        assertEquals(duration, game.player().m_21124_(MobEffects.f_19610_).m_19557_());
        assertEquals(1, game.player().m_21124_(MobEffects.f_19612_).m_19564_());
        assertTrue(game.player().m_21023_(MobEffects.f_19613_));

        husk.setCorruptionAura(true);
        game.tick();
        // On hard the aura's effect has amplifier 2, where easy later expects 0.
        assertEquals(2, game.player().m_21124_(MobEffects.f_19615_).m_19564_());
        assertTrue(game.player().m_21023_(MobEffects.f_19604_), "hard adds nausea");

        husk.setSummoning(true);
        game.tick();
        // The husk under test is filtered out so only summoned husks are counted. Two or three are
        // expected, each targeting the player and carrying the checked effect.
        List<Husk> minions = game.level().log().added(Husk.class).stream().filter(h -> h != husk).toList();
        assertTrue(minions.size() >= 2 && minions.size() <= 3);
        assertTrue(minions.stream().allMatch(h -> h.m_5448_() == game.player() && h.m_21023_(MobEffects.f_19596_)));

        // Removing the effect first means its return after the hit can only come from the hit.
        game.player().m_21195_(MobEffects.f_19612_);
        assertTrue(husk.m_7327_(game.player()));
        assertTrue(game.player().m_21023_(MobEffects.f_19612_));
    }

    @Test
    void auraAndStormSpareHusksAndEasyAddsNoExtras() {
        Game game = Mod.game(Difficulty.EASY);
        game.player().m_143403_(GameType.CREATIVE);
        CorruptedHusk husk = Mod.spawn(game, ModEntities.CORRUPTED_HUSK, 2, 0);
        // The second mob is spawned as the same type but held as a Husk, and it must end the tick
        // with no effects at all.
        Husk other = Mod.spawn(game, ModEntities.CORRUPTED_HUSK, -2, 0);
        husk.setSandStorm(true);
        husk.setCorruptionAura(true);
        game.tick();
        assertFalse(game.player().m_21023_(MobEffects.f_19613_) || game.player().m_21023_(MobEffects.f_19604_));
        assertEquals(0, game.player().m_21124_(MobEffects.f_19615_).m_19564_());
        assertTrue(other.m_21220_().isEmpty());
    }
}
