// Stand-in for Forge's network event context: work handed to it runs on the receiving side's main
// thread; on the integrated client that is the client's task queue.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;

public class NetworkEvent {
    public static class Context {
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            Minecraft.m_91087_().execute(() -> {
                runnable.run();
                future.complete(null);
            });
            return future;
        }

        /** Forge warns of packets left unhandled; the stand-in has no such check. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
