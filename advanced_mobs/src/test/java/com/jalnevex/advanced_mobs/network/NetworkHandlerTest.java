/*
 * Checks the mod's network channel. registerMessages must record the particle packet, then the
 * boss phase packet, in that order. Packets go out through PacketDistributor.TRACKING_ENTITY and
 * take effect only after m_18699_ runs on Mod.loader().minecraft(). A phase packet sets the phase
 * on the client copy whose id it names and leaves the server boss alone. A particle packet spawns
 * its count of particles of the type its code selects, near the position it carries.
 */
package com.jalnevex.advanced_mobs.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.entity.boss.ElderBruteEnderman;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.LevelLog;

class NetworkHandlerTest {
    @Test
    void registersEachMessageOnce() {
        Mod.loader();
        NetworkHandler.registerMessages();
        assertEquals(List.of(ParticleEffectPacket.class, BossPhaseChangePacket.class), NetworkHandler.INSTANCE.registeredMessages());
    }

    @Test
    void aPhasePacketSetsThePhaseOfTheBossesClientCopyOnly() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        ElderBruteEnderman boss = Mod.spawn(game, ModEntities.ELDER_BRUTE_ENDERMAN, 0, 30);
        // One tick creates the client copy that the phase packet must find.
        game.tick();
        ElderBruteEnderman copy = game.clientCopy(boss);

        NetworkHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> boss), new BossPhaseChangePacket(boss.m_19879_(), 3));
        // This packet names the player's id, not a boss; after both packets the copy must be at
        // phase 3 and the server boss still at 1.
        NetworkHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> boss), new BossPhaseChangePacket(game.player().m_19879_(), 2));
        Mod.loader().minecraft().m_18699_();
        assertEquals(3, copy.getCurrentPhase());
        assertEquals(1, boss.getCurrentPhase());
    }

    @Test
    void aParticlePacketSpawnsItsParticlesOnTheClient() {
        Game game = Mod.game(Difficulty.NORMAL);
        // Codes are list indices 0 to 6; code 6 maps to the same type as code 0.
        List<ParticleOptions> types = List.of(ParticleTypes.f_123797_, ParticleTypes.f_123744_, ParticleTypes.f_123745_,
                ParticleTypes.f_123803_, ParticleTypes.f_175821_, ParticleTypes.f_123799_, ParticleTypes.f_123797_);
        for (int code = 0; code < types.size(); code++) {
            game.clientLevel().log().clear();
            NetworkHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(game::player),
                    new ParticleEffectPacket(10.0, 64.0, -5.0, code, 4, 1.0, 0.5, 0.0, 0.2));
            Mod.loader().minecraft().m_18699_();
            List<LevelLog.Particles> particles = game.clientLevel().log().particles();
            assertEquals(4, particles.size());
            for (LevelLog.Particles particle : particles) {
                assertEquals(types.get(code), particle.type(), "code " + code);
                assertTrue(Math.abs(particle.x() - 10.0) <= 1.0 && Math.abs(particle.y() - 64.0) <= 0.5 && particle.z() == -5.0);
                assertTrue(Math.abs(particle.xSpread()) <= 0.2);
            }
        }
    }
}
