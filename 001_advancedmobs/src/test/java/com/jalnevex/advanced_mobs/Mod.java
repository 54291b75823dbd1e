package com.jalnevex.advanced_mobs;

import java.nio.file.Path;

import net.minecraft.world.Difficulty;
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
}
