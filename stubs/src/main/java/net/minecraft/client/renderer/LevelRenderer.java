// Stand-in for the game's level renderer: counts the full redraws asked for.
package net.minecraft.client.renderer;

public class LevelRenderer {
    private int allChangedCount;

    public void m_109818_() {
        allChangedCount++;
    }

    /** Stand-in: how many times a full redraw was asked for. */
    public int allChangedCount() {
        return allChangedCount;
    }
}
