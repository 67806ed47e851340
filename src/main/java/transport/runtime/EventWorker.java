/*
 * Replays every stored event to the callback with state 1, off the calling thread. schedule()
 * hands the work to the executor, which then runs the flush inside the WorkerTaskRunner's runTask.
 */
package transport.runtime;

import java.util.concurrent.Executor;

import transport.event.TransportEvent;

import transport.store.EventStore;

import task.WorkerTaskRunner;

public class EventWorker {

    private final Executor executor;
    private final EventStore eventStore;
    private final EventCallback callback;
    private final WorkerTaskRunner guard;

    EventWorker(Executor executor, EventStore eventStore, EventCallback callback, WorkerTaskRunner guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.callback = callback;
        this.guard = guard;
    }

    public void schedule() {
        executor.execute(this::scheduleFlush);
    }

    private void scheduleFlush() {
        guard.runTask(this::flushEvents);
    }

    /**
     * 对store中的每条事件回调一次，state为1
     */
    private Object flushEvents() {
        for (TransportEvent event : eventStore.getEvents()) {
            callback.onEvent(event, 1);
        }
        // Returns null because the flush runs only for its callback side effects.
        return null;
    }
}
