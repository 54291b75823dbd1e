// Stand-in for the game's server: one flat overworld, ticked on demand. Each tick runs the queued
// tasks, then ticks the level.
package net.minecraft.server;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.thread.ReentrantBlockableEventLoop;
import net.minecraft.world.Difficulty;

public abstract class MinecraftServer extends ReentrantBlockableEventLoop<TickTask> {
    private final ServerLevel overworld;
    private int tickCount;

    protected MinecraftServer(Difficulty difficulty) {
        this.overworld = new ServerLevel(this, difficulty);
    }

    @Override
    protected TickTask m_6681_(Runnable runnable) {
        return new TickTask(tickCount, runnable);
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public void m_5705_(BooleanSupplier hasTimeLeft) {
        ++tickCount;
        m_18699_();
        overworld.m_8793_(hasTimeLeft);
    }
}
