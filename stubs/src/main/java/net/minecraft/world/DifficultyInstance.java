// Stand-in for the game's local difficulty: here only the level's difficulty.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base, long dayTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
    }

    public Difficulty m_19048_() {
        return base;
    }
}
