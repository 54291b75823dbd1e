package com.jalnevex.advanced_mobs;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.registries.RegistryObject;
import standin.Game;
import standin.Loader;

/**
 * The mod as the stand-in loader loads it, once per test run, and a fresh game to play it in.
 */
public final class Mod {
    private Mod() {
    }

    public static Loader loader() {
        return Loader.load(Path.of(System.getProperty("standin.gameDir", "target/test-run")));
    }

    public static Game game(Difficulty difficulty) {
        return loader().startGame(difficulty);
    }

    /** Spawns the type as its spawn egg does, the given blocks east and south of the player. */
    public static <T extends Entity> T spawn(Game game, RegistryObject<EntityType<T>> type, int dx, int dz) {
        return type.get().m_262496_(game.level(), game.player().m_20183_().m_7918_(dx, 0, dz), MobSpawnType.SPAWN_EGG);
    }

    /** Ticks the game until the condition holds, at most the given number of ticks; true if it held. */
    public static boolean tickUntil(Game game, int maxTicks, BooleanSupplier condition) {
        for (int i = 0; i < maxTicks && !condition.getAsBoolean(); i++) {
            game.tick();
        }
        return condition.getAsBoolean();
    }
}
