// Stand-in for the game's explosion. The level's log keeps where and how big it was; its damage and
// broken blocks are not simulated.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class Explosion {
    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius) {
    }
}
