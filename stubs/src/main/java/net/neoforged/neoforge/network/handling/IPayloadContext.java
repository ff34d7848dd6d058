// Stand-in for NeoForge's IPayloadContext: the context a payload handler runs in; work runs at once.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

/**
 * enqueueWork runs the task at once on the caller's thread, where NeoForge schedules it on the
 * main thread.
 */
public interface IPayloadContext {
    default CompletableFuture<Void> enqueueWork(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
    }
}
