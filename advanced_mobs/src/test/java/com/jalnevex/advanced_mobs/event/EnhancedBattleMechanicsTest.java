/*
 * Checks the combat handlers through what they leave in the level log. Player hits on the mod's
 * mobs add crit particles, but hits on the game's own zombie add none. The boss may weaken its
 * attacker. Heavy hits on the player add damage particles and a low-pitched sound, and an enraged
 * zombie may slow the player. Crit particles need a player off the ground. Hurt calls and events
 * on client copies add nothing.
 */
package com.jalnevex.advanced_mobs.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.entity.boss.ElderBruteEnderman;
import com.jalnevex.advanced_mobs.entity.brutal_zombie.BrutalZombie;
import com.jalnevex.advanced_mobs.entity.giant_spider.GiantSpider;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.LevelLog;

class EnhancedBattleMechanicsTest {
    @Test
    void playerHitsOnTheModsMobsShowCritsAndTheBossMayWeaken() {
        Game game = Mod.game(Difficulty.NORMAL);
        ServerPlayer player = game.player();
        player.m_143403_(GameType.CREATIVE);
        BrutalZombie zombie = Mod.spawn(game, ModEntities.BRUTAL_ZOMBIE, 10, 0);
        GiantSpider spider = Mod.spawn(game, ModEntities.GIANT_SPIDER, -10, 0);
        // The game's own zombie type, spawned at -10, 0, 10 from the player's block, is the
        // control that must add no particles.
        Zombie plainZombie = EntityType.f_20501_.m_262496_(game.level(), player.m_20183_().m_7918_(-10, 0, 10), MobSpawnType.SPAWN_EGG);
        ElderBruteEnderman boss = Mod.spawn(game, ModEntities.ELDER_BRUTE_ENDERMAN, 0, 30);

        plainZombie.m_6469_(plainZombie.m_269291_().m_269075_(player), 1.0F);
        assertEquals(0, game.level().log().particleCount(ParticleTypes.f_123797_), "not the game's own mobs");
        spider.m_6469_(spider.m_269291_().m_269075_(player), 1.0F);
        // The log is never cleared in this test, so counts add up: each hit on a mod mob adds 10
        // particles, going 0 to 10 to 20.
        assertEquals(10, game.level().log().particleCount(ParticleTypes.f_123797_));
        zombie.m_6469_(zombie.m_269291_().m_269075_(player), 1.0F);
        assertEquals(20, game.level().log().particleCount(ParticleTypes.f_123797_));

        // The effect comes by chance, so up to 50 weak 0.1 hits are tried until the player has it;
        // the effect found must then report 60 from m_19557_.
        for (int i = 0; i < 50 && !player.m_21023_(MobEffects.f_19613_); i++) {
            boss.m_6469_(boss.m_269291_().m_269075_(player), 0.1F);
        }
        assertEquals(60, player.m_21124_(MobEffects.f_19613_).m_19557_());
    }

    @Test
    void heavyHitsOnThePlayerShowDamageAndAnEnragedZombieSlows() {
        Game game = Mod.game(Difficulty.NORMAL);
        ServerPlayer player = game.player();
        player.m_143403_(GameType.CREATIVE);
        BrutalZombie zombie = Mod.spawn(game, ModEntities.BRUTAL_ZOMBIE, 10, 0);

        // Hits of 4.9 and 5.0 from the zombie put the threshold for damage particles above 4.9 and
        // at or below 5.0; the 5.0 hit adds 10.
        player.m_6469_(player.m_269291_().m_269333_(zombie), 4.9F);
        assertEquals(0, game.level().log().particleCount(ParticleTypes.f_123798_));
        player.m_6469_(player.m_269291_().m_269333_(zombie), 5.0F);
        assertEquals(10, game.level().log().particleCount(ParticleTypes.f_123798_));
        // The first logged sound of this event must have pitch 0.5; orElseThrow fails the test if
        // none was played.
        LevelLog.Sound sound = game.level().log().sounds().stream().filter(s -> s.sound() == SoundEvents.f_12313_).findFirst().orElseThrow();
        assertEquals(0.5F, sound.pitch());
        // The 4.9 and 5.0 hits came from a zombie that is not enraged, so the player must not have
        // the slowing effect.
        assertFalse(player.m_21023_(MobEffects.f_19597_), "a calm zombie does not slow");

        zombie.setEnraged(true);
        // Health is reset to 20 before each weak hit to keep the player alive; up to 50 tries, and
        // the effect must then report 80.
        for (int i = 0; i < 50 && !player.m_21023_(MobEffects.f_19597_); i++) {
            player.m_21153_(20.0F);
            player.m_6469_(player.m_269291_().m_269333_(zombie), 0.1F);
        }
        assertEquals(80, player.m_21124_(MobEffects.f_19597_).m_19557_());
    }

    @Test
    void criticalHitsNeedAFallingPlayerOffTheGround() {
        Game game = Mod.game(Difficulty.NORMAL);
        ServerPlayer player = game.player();
        player.m_143403_(GameType.CREATIVE);
        BrutalZombie zombie = Mod.spawn(game, ModEntities.BRUTAL_ZOMBIE, 10, 0);

        // f_19789_ stays at 1.5 for both hits, so only the player's height decides whether a crit
        // shows.
        player.f_19789_ = 1.5F;
        zombie.m_6469_(zombie.m_269291_().m_269075_(player), 1.0F);
        assertEquals(0, game.level().log().particleCount(ParticleTypes.f_123808_), "on the ground");

        // Moving the player to y 3.0 lifts it off the ground; the same hit now adds 20 crit
        // particles.
        player.m_6021_(0.5, 3.0, 0.5);
        zombie.m_6469_(zombie.m_269291_().m_269075_(player), 1.0F);
        assertEquals(20, game.level().log().particleCount(ParticleTypes.f_123808_));

        // One tick creates the client copy; clearing the client log first means only what the next
        // two calls add is counted.
        game.tick();
        BrutalZombie copy = game.clientCopy(zombie);
        game.clientLevel().log().clear();
        copy.m_6469_(copy.m_269291_().m_269075_(player), 1.0F);
        // Posting the hurt event by hand on the client copy checks the handler itself, not only
        // the hurt path.
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(copy, copy.m_269291_().m_269075_(player), 1.0F));
        assertTrue(game.clientLevel().log().particles().isEmpty() && game.clientLevel().log().sounds().isEmpty(),
                "client-side events do nothing");
    }
}
