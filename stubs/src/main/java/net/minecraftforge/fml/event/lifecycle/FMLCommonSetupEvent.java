// Stand-in for Forge's common setup event. Work queued here runs after the event, in order, on the
// loading thread, as Forge runs it on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(() -> {
            runnable.run();
            future.complete(null);
        });
        return future;
    }

    /** Stand-in: the loader runs the queued work after posting the event. */
    public void runQueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
