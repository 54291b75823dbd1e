/*
 * Checks the vicious phantom's dive cycle. A dive must start on its own toward a creative-mode
 * player, play a sound and show on the client copy. A hit blinds the player, ends the dive and
 * lifts the phantom; a missed dive ends and stops speeding up. The charge flag and cooldown
 * survive saving. Each test builds a world with Mod.game, spawns with Mod.spawn, drives time with
 * game.tick or Mod.tickUntil, and reads sounds from the level log.
 */
package com.jalnevex.advanced_mobs.entity.vicious_phantom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import standin.Game;

class ViciousPhantomTest {
    @Test
    void divesAtItsTargetBlindsItAndClimbsAway() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        ViciousPhantom phantom = Mod.spawn(game, ModEntities.VICIOUS_PHANTOM, 0, 10);
        assertTrue(phantom.m_33172_() >= 2 && phantom.m_33172_() <= 4);
        phantom.m_6710_(game.player());

        // Mod.tickUntil gets a 40-tick budget; only the target was set, so the dive must begin on
        // its own within that time.
        assertTrue(Mod.tickUntil(game, 40, phantom::isCharging), "a dive starts within 20 blocks");
        assertTrue(game.level().log().played(SoundEvents.f_12232_));
        assertTrue(phantom.m_20184_().f_82481_ < 0, "it flies toward the player");
        assertTrue(game.clientCopy(phantom).isCharging());

        // The height is read before the hit so the climb can be checked: the accepted attack must
        // leave the phantom exactly 5.0 higher, within 1e-9.
        double y = phantom.m_20186_();
        assertTrue(phantom.m_7327_(game.player()));
        assertTrue(game.player().m_21023_(MobEffects.f_19610_));
        assertFalse(phantom.isCharging());
        assertEquals(y + 5.0, phantom.m_20186_(), 1.0E-9);
        // The hit tick plus 99 more stays inside the 100-tick cooldown named in the message, so
        // charging must still be off.
        game.tick(99);
        assertFalse(phantom.isCharging(), "no new dive during the 100-tick cooldown");
    }

    @Test
    void aDiveThatLandsNoHitEndsAndAnotherFollows() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        ViciousPhantom phantom = Mod.spawn(game, ModEntities.VICIOUS_PHANTOM, 0, 10);
        phantom.m_6710_(game.player());

        assertTrue(Mod.tickUntil(game, 40, phantom::isCharging));
        // With no contact made, the charge must clear within 10 ticks of starting.
        assertTrue(Mod.tickUntil(game, 10, () -> !phantom.isCharging()), "the dive missed and ends");
        // Speed is the velocity's length before and after one more tick; equal values show the
        // phantom gains no speed once the dive has ended.
        double speed = phantom.m_20184_().m_82553_();
        game.tick();
        assertEquals(speed, phantom.m_20184_().m_82553_(), 1.0E-9, "it stops speeding up");
        // The 200-tick budget leaves room for the cooldown to run out before the next dive.
        assertTrue(Mod.tickUntil(game, 200, phantom::isCharging), "a new dive follows the cooldown");
    }

    @Test
    void aHitWhileChargingEndsTheDiveAndTheChargeIsSaved() {
        Game game = Mod.game(Difficulty.NORMAL);
        ViciousPhantom phantom = Mod.spawn(game, ModEntities.VICIOUS_PHANTOM, 0, 30);
        // Charging is forced on directly; the phantom has no target in this test.
        phantom.setCharging(true);

        // Saving into a fresh tag and loading into a new entity of the same type must carry the
        // charge flag over, and the tag must hold a DiveAttackCooldown key.
        CompoundTag tag = phantom.m_20240_(new CompoundTag());
        ViciousPhantom loaded = ModEntities.VICIOUS_PHANTOM.get().m_20615_(game.level());
        loaded.m_20258_(tag);
        assertTrue(loaded.isCharging());
        assertTrue(tag.m_128441_("DiveAttackCooldown"));

        // A 1.0 hit from the player must be accepted and end the charge; the tag saved afterwards
        // then holds a cooldown of 50 and IsCharging false.
        assertTrue(phantom.m_6469_(phantom.m_269291_().m_269075_(game.player()), 1.0F));
        assertFalse(phantom.isCharging());
        CompoundTag after = phantom.m_20240_(new CompoundTag());
        assertEquals(50, after.m_128451_("DiveAttackCooldown"));
        assertFalse(after.m_128471_("IsCharging"));
    }
}
