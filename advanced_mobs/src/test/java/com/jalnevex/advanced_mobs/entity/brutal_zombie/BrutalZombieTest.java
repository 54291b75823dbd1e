/*
 * Ticks a BrutalZombie next to a player and checks its melee hit, slam, enrage and reinforcements.
 * An enrage lasts 100 ticks, multiplies the values read through m_22115_ for f_22279_ by 1.5 and
 * f_22281_ by 1.3, sets eye state 1, and is followed by a 200-tick cooldown. Reinforcements come
 * only below 30% of m_21233_. An enraged zombie that is saved and loaded later returns to its own
 * unboosted values.
 */
package com.jalnevex.advanced_mobs.entity.brutal_zombie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import standin.Game;

class BrutalZombieTest {
    @Test
    void hitsThePlayerSlamsAndEnrages() {
        Game game = Mod.game(Difficulty.HARD);
        ServerPlayer player = game.player();
        // One block east, close enough to hit the player within 40 ticks.
        BrutalZombie zombie = Mod.spawn(game, ModEntities.BRUTAL_ZOMBIE, 1, 0);

        assertTrue(Mod.tickUntil(game, 40, () -> player.m_21223_() < 20.0F), "the zombie hits the player next to it");
        assertEquals(player, zombie.m_5448_());

        float before = player.m_21223_();
        // A forced slam resolves in one tick. The flag clears, the player loses exactly 4, gains
        // f_19597_, and f_11913_ plays.
        zombie.setSlaming(true);
        game.tick();
        assertFalse(zombie.isSlaming());
        assertEquals(before - 4.0F, player.m_21223_(), 1.0E-4F);
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        assertTrue(game.level().log().played(SoundEvents.f_11913_));

        // Read before enraging, so both the ×1.5 and ×1.3 and the later exact return can be
        // checked.
        double speed = zombie.m_21051_(Attributes.f_22279_).m_22115_();
        double damage = zombie.m_21051_(Attributes.f_22281_).m_22115_();
        zombie.setEnraged(true);
        game.tick();
        assertEquals(speed * 1.5, zombie.m_21051_(Attributes.f_22279_).m_22115_(), 1.0E-9);
        assertEquals(damage * 1.3, zombie.m_21051_(Attributes.f_22281_).m_22115_(), 1.0E-9);
        assertEquals(1, zombie.getEyeState());
        // The enraged flag is synced, so the client copy also reports eye state 1.
        assertEquals(1, game.clientCopy(zombie).getEyeState(), "the client copy sees the enraged flag");

        // After the enrage both values must return to exactly their earlier numbers, and the eye
        // state to 0.
        assertTrue(Mod.tickUntil(game, 100, () -> !zombie.isEnraged()), "enrage ends after 100 ticks");
        assertEquals(speed, zombie.m_21051_(Attributes.f_22279_).m_22115_(), 1.0E-9);
        assertEquals(damage, zombie.m_21051_(Attributes.f_22281_).m_22115_(), 1.0E-9);
        assertEquals(0, zombie.getEyeState());
    }

    @Test
    void callsReinforcementsOnlyBelowThirtyPercent() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        BrutalZombie zombie = Mod.spawn(game, ModEntities.BRUTAL_ZOMBIE, 12, 0);
        zombie.m_6710_(game.player());

        // At 31% no other Zombie is added in 400 ticks. added(Zombie.class) also lists this
        // zombie, hence the identity check.
        zombie.m_21153_(zombie.m_21233_() * 0.31F);
        game.tick(400);
        assertTrue(game.level().log().added(Zombie.class).stream().allMatch(z -> z == zombie));

        zombie.m_21153_(zombie.m_21233_() * 0.29F);
        // At 29%, two or three reinforcements appear, each targeting the player and carrying
        // f_19600_.
        assertTrue(Mod.tickUntil(game, 2000, () -> game.level().log().added(Zombie.class).size() > 1));
        var reinforcements = game.level().log().added(Zombie.class).stream().filter(z -> z != zombie).toList();
        assertTrue(reinforcements.size() >= 2 && reinforcements.size() <= 3);
        assertTrue(reinforcements.stream().allMatch(z -> z.m_5448_() == game.player() && z.m_21023_(MobEffects.f_19600_)));
    }

    @Test
    void enrageRollsOnlyOnAppliedHitsAndWaitsForItsCooldown() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        BrutalZombie zombie = Mod.spawn(game, ModEntities.BRUTAL_ZOMBIE, 12, 0);

        // With one chance in three per 0.5 hit, all 30 tries fail with probability (2/3)^30 ≈
        // 0.0000052.
        for (int i = 0; i < 30 && !zombie.isEnraged(); i++) {
            zombie.m_6469_(zombie.m_269291_().m_269075_(game.player()), 0.5F);
        }
        assertTrue(zombie.isEnraged(), "a hit enrages one time in three");
        assertTrue(Mod.tickUntil(game, 100, () -> !zombie.isEnraged()));
        // At most 100 ticks have passed since the enrage began, inside the 200-tick cooldown, so
        // 30 more hits must not enrage again.
        for (int i = 0; i < 30; i++) {
            zombie.m_6469_(zombie.m_269291_().m_269075_(game.player()), 0.5F);
        }
        assertFalse(zombie.isEnraged(), "no enrage during the 200-tick cooldown");
    }

    @Test
    void anEnragedZombieSavedAndLoadedCalmsDownToItsOwnValues() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        BrutalZombie zombie = Mod.spawn(game, ModEntities.BRUTAL_ZOMBIE, 12, 0);
        double speed = zombie.m_21051_(Attributes.f_22279_).m_22115_();
        double damage = zombie.m_21051_(Attributes.f_22281_).m_22115_();
        // 40 of the 100 enrage ticks pass before saving, so the loaded copy must calm down within
        // the remaining 60; 61 ticks are allowed.
        zombie.setEnraged(true);
        game.tick(40);

        CompoundTag tag = zombie.m_20240_(new CompoundTag());
        // The original is removed before the loaded copy is added, so only the copy ticks.
        zombie.m_146870_();
        BrutalZombie loaded = ModEntities.BRUTAL_ZOMBIE.get().m_20615_(game.level());
        loaded.m_20258_(tag);
        game.level().m_7967_(loaded);
        assertTrue(loaded.isEnraged(), "still enraged after loading");
        assertTrue(Mod.tickUntil(game, 61, () -> !loaded.isEnraged()), "the rest of the enrage runs out");
        // The loaded zombie must end at the values the original had before enraging, not at the
        // boosted values it was saved with.
        assertEquals(speed, loaded.m_21051_(Attributes.f_22279_).m_22115_(), 1.0E-9);
        assertEquals(damage, loaded.m_21051_(Attributes.f_22281_).m_22115_(), 1.0E-9);
    }
}
