// Stand-in for the game's task queue of a main thread: tasks wait until the owner runs them.
package net.minecraft.util.thread;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public abstract class BlockableEventLoop<R extends Runnable> implements Executor {
    private final Queue<R> pendingRunnables = new ArrayDeque<>();

    protected abstract R m_6681_(Runnable runnable);

    public void m_6937_(R task) {
        pendingRunnables.add(task);
    }

    @Override
    public void execute(Runnable runnable) {
        m_6937_(m_6681_(runnable));
    }

    /** Runs the queued tasks, also those they queue, until none are left. */
    public void m_18699_() {
        R task;
        while ((task = pendingRunnables.poll()) != null) {
            task.run();
        }
    }
}
