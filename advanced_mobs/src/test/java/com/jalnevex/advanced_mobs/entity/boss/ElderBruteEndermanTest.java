/*
 * Exercises the boss's phases, its boss bar and its attacks. Damage is dealt as fractions of
 * m_21233_: phase 1 holds at 71% health, phase 2 starts at 70%, and phase 3 is reached at 30%.
 * Phases rise one step per damage event. Each phase change alters effects, sounds, packets and the
 * bar colour. BossBarHandler keeps a bar per boss UUID, shows it to non-spectator players within
 * 64 blocks, updates its progress on a tick, and drops it on death.
 */
package com.jalnevex.advanced_mobs.entity.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.boss.BossBarHandler;
import com.jalnevex.advanced_mobs.init.ModEntities;
import com.jalnevex.advanced_mobs.network.BossPhaseChangePacket;
import com.jalnevex.advanced_mobs.network.NetworkHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

class ElderBruteEndermanTest {
    /**
     * Fails unless the player sees exactly one boss event, then returns it.
     */
    private static ServerBossEvent shownBar(ServerPlayer player) {
        assertEquals(1, player.shownBossEvents().size());
        return player.shownBossEvents().iterator().next();
    }

    @Test
    void goesThroughItsPhasesWithABossBarThatFollowsItsHealth() {
        Game game = Mod.game(Difficulty.HARD);
        game.player().m_143403_(GameType.CREATIVE);
        ElderBruteEnderman boss = Mod.spawn(game, ModEntities.ELDER_BRUTE_ENDERMAN, 0, 30);
        game.tick();
        ServerBossEvent bar = shownBar(game.player());
        assertEquals(Component.m_237115_("entity.advanced_mobs.elder_brute_enderman"), bar.m_18861_());
        assertEquals(BossEvent.BossBarColor.PURPLE, bar.m_18862_());
        // The bar starts purple at full progress, named by the entity's translation key.
        assertEquals(1.0F, bar.m_142717_());

        // 29% damage leaves 71%, still phase 1. One more percent reaches 70%, which is phase 2.
        boss.m_6469_(boss.m_269291_().m_269264_(), boss.m_21233_() * 0.29F);
        assertEquals(1, boss.getCurrentPhase(), "71% health is still phase 1");
        // The send count is taken before the phase change, so only packets from this hit are
        // counted.
        long sent = NetworkHandler.INSTANCE.sent().size();
        boss.m_6469_(boss.m_269291_().m_269264_(), boss.m_21233_() * 0.01F);
        assertEquals(2, boss.getCurrentPhase());
        // Phase 2 brings f_19596_ at amplifier 1, plays f_11850_ and sends two
        // BossPhaseChangePackets.
        assertEquals(1, boss.m_21124_(MobEffects.f_19596_).m_19564_());
        assertTrue(game.level().log().played(SoundEvents.f_11850_));
        assertEquals(2, NetworkHandler.INSTANCE.sent().stream().skip(sent).filter(BossPhaseChangePacket.class::isInstance).count());
        game.tick();
        // After a tick the bar turns yellow with progress 0.7, matching the remaining 70% health.
        assertEquals(BossEvent.BossBarColor.YELLOW, shownBar(game.player()).m_18862_());
        assertEquals(0.7F, shownBar(game.player()).m_142717_(), 1.0E-4F);
        // The phase is synced data, so the client copy reads 2.
        assertEquals(2, game.clientCopy(boss).getCurrentPhase(), "the client copy reads the synced phase");

        // Another 40% leaves 30%. Phase 3 adds f_19606_, logs three EnderMan entities besides the
        // boss, and after a tick turns the bar red.
        boss.m_6469_(boss.m_269291_().m_269264_(), boss.m_21233_() * 0.4F);
        assertEquals(3, boss.getCurrentPhase());
        assertTrue(boss.m_21023_(MobEffects.f_19606_));
        assertEquals(3, game.level().log().added(EnderMan.class).stream().filter(e -> e != boss).count(), "phase 3 summons three endermen");
        game.tick();
        assertEquals(BossEvent.BossBarColor.RED, shownBar(game.player()).m_18862_());

        // A killing hit removes the bar from the player and from BossBarHandler at once, and the
        // next tick does not bring it back.
        boss.m_6469_(boss.m_269291_().m_269264_(), 10000.0F);
        assertTrue(game.player().shownBossEvents().isEmpty());
        assertFalse(BossBarHandler.hasBossBar(boss.m_20148_()));
        game.tick();
        assertFalse(BossBarHandler.hasBossBar(boss.m_20148_()));
        assertTrue(game.level().log().played(SoundEvents.f_11891_));
    }

    /**
     * A damage event that takes the boss from full to 20% only reaches phase 2. setPhase ignores 0
     * and 4 but may lower the phase, e.g. from 2 to 1.
     */
    @Test
    void phasesGoUpOneStepPerHitAndOnlyOneToThreeCanBeSet() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        ElderBruteEnderman boss = Mod.spawn(game, ModEntities.ELDER_BRUTE_ENDERMAN, 0, 30);

        boss.m_6469_(boss.m_269291_().m_269264_(), boss.m_21233_() * 0.8F);
        assertEquals(2, boss.getCurrentPhase(), "one hit from full to 20% only reaches phase 2");
        boss.setPhase(0);
        boss.setPhase(4);
        assertEquals(2, boss.getCurrentPhase());
        boss.setPhase(1);
        assertEquals(1, boss.getCurrentPhase());
    }

    @Test
    void savesItsPhase() {
        Game game = Mod.game(Difficulty.NORMAL);
        ElderBruteEnderman boss = Mod.spawn(game, ModEntities.ELDER_BRUTE_ENDERMAN, 0, 30);
        boss.setPhase(3);
        // The phase survives the round trip through m_20240_ and m_20258_ and is restored into
        // synced data as well. A new boss starts at phase 1.
        CompoundTag tag = boss.m_20240_(new CompoundTag());
        ElderBruteEnderman loaded = ModEntities.ELDER_BRUTE_ENDERMAN.get().m_20615_(game.level());
        loaded.m_20258_(tag);
        assertEquals(3, loaded.getCurrentPhase());
        assertEquals(3, loaded.m_20088_().m_135370_(ElderBruteEnderman.DATA_PHASE_ID));
        assertEquals(1, ModEntities.ELDER_BRUTE_ENDERMAN.get().m_20615_(game.level()).getCurrentPhase());
    }

    @Test
    void withATargetItStrikesTheAreaAndInPhaseTwoTeleportsBehind() {
        Game game = Mod.game(Difficulty.NORMAL);
        // Four blocks south, close enough to take the player as its target.
        ElderBruteEnderman boss = Mod.spawn(game, ModEntities.ELDER_BRUTE_ENDERMAN, 0, 4);

        // Within 2000 ticks the area attack gives the player f_19620_ at amplifier 0 and leaves
        // m_21223_ at 14.
        assertTrue(Mod.tickUntil(game, 2000, () -> game.player().m_21023_(MobEffects.f_19620_)), "the area attack lifts the player");
        assertEquals(0, game.player().m_21124_(MobEffects.f_19620_).m_19564_());
        assertEquals(14.0F, game.player().m_21223_(), 1.0E-4F);

        boss.setPhase(2);
        // Once in phase 2, the boss must teleport to exactly (0.5, 0.0, -1.5).
        assertTrue(Mod.tickUntil(game, 2000, () -> boss.m_20182_().equals(new Vec3(0.5, 0.0, -1.5))), "behind the player");
    }

    @Test
    void theBarIsOnlyForPlayersWithinSixtyFourBlocksAndClampsItsProgress() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        // Seventy blocks south is beyond 64, so no bar is shown. Moved to z 40.5, the player gets
        // the bar after a tick.
        ElderBruteEnderman boss = Mod.spawn(game, ModEntities.ELDER_BRUTE_ENDERMAN, 0, 70);
        game.tick();
        assertTrue(game.player().shownBossEvents().isEmpty());

        boss.m_6021_(0.5, 0.0, 40.5);
        game.tick();
        assertEquals(1, shownBar(game.player()).m_8324_().size());
        // After the player switches to SPECTATOR and the bar is recreated, the next tick leaves
        // the player without any bar.
        game.player().m_143403_(GameType.SPECTATOR);
        BossBarHandler.createBossBar(boss, boss.getBossName(), boss.getBossBarColor());
        game.tick();
        assertTrue(game.player().shownBossEvents().isEmpty(), "spectators get no bar");

        // Setting the f_22276_ attribute to half of m_21223_ would give a ratio of 2.
        // addPlayerToBossBar re-adds the player directly, and updateBossBar clamps the progress to
        // 1.0.
        boss.m_21051_(Attributes.f_22276_).m_22100_(boss.m_21223_() / 2);
        BossBarHandler.addPlayerToBossBar(boss.m_20148_(), game.player());
        BossBarHandler.updateBossBar(boss);
        assertEquals(List.of(1.0F), game.player().shownBossEvents().stream().map(BossEvent::m_142717_).toList());
    }
}
