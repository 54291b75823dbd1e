/*
 * Drives a BlastingCreeper with real ticks and reads the results from the level log. A visible
 * player within 4 blocks, a hit of at least 6 or a fall starts the blast, which explodes after a
 * 30-tick countdown. A blast is called off when no player is within 16 blocks. After the m_8038_
 * call the creeper reports charging, zaps a nearby player, and blasts at double radius; with rule
 * f_46132_ false the blast uses interaction NONE.
 */
package com.jalnevex.advanced_mobs.entity.blasting_creeper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalnevex.advanced_mobs.Mod;
import com.jalnevex.advanced_mobs.init.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.LevelLog;

class BlastingCreeperTest {
    @Test
    void blastsNearAPlayerAndLeavesALingeringCloud() {
        Game game = Mod.game(Difficulty.HARD);
        // Three blocks east of the player, inside the 4-block trigger range.
        BlastingCreeper creeper = Mod.spawn(game, ModEntities.BLASTING_CREEPER, 3, 0);
        double speed = creeper.m_21133_(Attributes.f_22279_);

        game.tick();
        assertTrue(creeper.isBlasting(), "a visible player within 4 blocks starts the blast");
        // Starting the blast adds exactly 0.2 to the value read for Attributes.f_22279_.
        assertEquals(speed + 0.2, creeper.m_21133_(Attributes.f_22279_), 1.0E-9);

        assertTrue(Mod.tickUntil(game, 30, () -> !game.level().log().explosions().isEmpty()));
        LevelLog.Explosion explosion = game.level().log().explosions().get(0);
        // Uncharged radius 3 with TNT interaction. The creeper is discarded and leaves an
        // AreaEffectCloud with three effects in this order.
        assertEquals(3.0F, explosion.radius());
        assertEquals(Level.ExplosionInteraction.TNT, explosion.interaction());
        assertEquals(Entity.RemovalReason.DISCARDED, creeper.m_146911_());
        AreaEffectCloud cloud = game.level().log().added(AreaEffectCloud.class).get(0);
        assertEquals(List.of(MobEffects.f_19607_, MobEffects.f_19613_, MobEffects.f_19612_),
                cloud.effects().stream().map(MobEffectInstance::m_19544_).toList());
    }

    @Test
    void chargedByLightningItBlastsTwiceAsFarAndSparesBlocksWithoutGriefing() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.level().m_46469_().m_46170_(GameRules.f_46132_).m_46246_(false, game.server());
        // Eight blocks east, outside the 4-block trigger, so the charge can be checked before any
        // blast.
        BlastingCreeper creeper = Mod.spawn(game, ModEntities.BLASTING_CREEPER, 8, 0);
        creeper.m_8038_(game.level(), EntityType.f_20465_.m_20615_(game.level()));
        assertTrue(creeper.isCharging());

        game.player().m_143403_(GameType.CREATIVE);
        // Moved next to the player, whose m_21223_ must fall from 20 to 18 with one f_123747_
        // particle logged.
        creeper.m_6021_(5.0, 0.0, 0.5);
        assertTrue(Mod.tickUntil(game, 2000, () -> game.player().m_21223_() < 20.0F), "a charged creeper zaps what is near");
        assertEquals(18.0F, game.player().m_21223_());
        assertEquals(1, game.level().log().particleCount(ParticleTypes.f_123747_));

        // A forced blast from a charged creeper doubles the radius to 6, and with f_46132_ false
        // its interaction is NONE.
        creeper.setBlasting(true);
        assertTrue(Mod.tickUntil(game, 30, () -> !game.level().log().explosions().isEmpty()));
        assertEquals(6.0F, game.level().log().explosions().get(0).radius());
        assertEquals(Level.ExplosionInteraction.NONE, game.level().log().explosions().get(0).interaction());
    }

    @Test
    void noPlayerWithinSixteenBlocksMeansNoExplosion() {
        Game game = Mod.game(Difficulty.NORMAL);
        // Twenty blocks east is beyond 16. Within 31 ticks the forced blast is dropped, nothing
        // explodes, and m_6084_ still reports true.
        BlastingCreeper creeper = Mod.spawn(game, ModEntities.BLASTING_CREEPER, 20, 0);
        creeper.setBlasting(true);
        game.tick(31);
        assertFalse(creeper.isBlasting());
        assertTrue(game.level().log().explosions().isEmpty());
        assertTrue(creeper.m_6084_());
    }

    @Test
    void aHardHitOrALongFallStartsTheBlastAndAFallDuringItRestartsTheCountdown() {
        Game game = Mod.game(Difficulty.NORMAL);
        game.player().m_143403_(GameType.CREATIVE);
        BlastingCreeper creeper = Mod.spawn(game, ModEntities.BLASTING_CREEPER, 10, 0);

        // 5.9 from the player is below the 6.0 threshold. Exactly 6.0 starts the blast and makes
        // the player the target.
        creeper.m_6469_(creeper.m_269291_().m_269075_(game.player()), 5.9F);
        assertFalse(creeper.isBlasting());
        creeper.m_6469_(creeper.m_269291_().m_269075_(game.player()), 6.0F);
        assertTrue(creeper.isBlasting());
        assertEquals(game.player(), creeper.m_5448_());

        // A fall 20 ticks into the countdown restarts it. Another 20 ticks pass with no explosion,
        // and it must fire within the next 11, 31 ticks after the fall.
        game.tick(20);
        assertTrue(creeper.m_142535_(6.0F, 1.0F, creeper.m_269291_().m_269264_()));
        assertTrue(creeper.isBlasting());
        game.tick(20);
        assertTrue(game.level().log().explosions().isEmpty(), "the fall put the explosion back to 30 ticks");
        assertTrue(Mod.tickUntil(game, 11, () -> !game.level().log().explosions().isEmpty()));
    }
}
