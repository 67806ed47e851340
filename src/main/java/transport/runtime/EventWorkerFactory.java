/*
 * Supplies EventWorker instances for injection. The four providers are stored at construction, and
 * each get() pulls one value from each and passes them to newInstance. It must stay in
 * EventWorker's package because that constructor is package-private.
 */
package transport.runtime;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import transport.store.EventStore;

import task.WorkerTaskRunner;

import inject.Provider;

public final class EventWorkerFactory implements Factory<EventWorker> {

    private final Provider<Executor> executorProvider;
    private final Provider<EventStore> storeProvider;
    private final Provider<EventCallback> callbackProvider;
    private final Provider<WorkerTaskRunner> guardProvider;

    public EventWorkerFactory(Provider<Executor> executorProvider, Provider<EventStore> storeProvider, Provider<EventCallback> callbackProvider, Provider<WorkerTaskRunner> guardProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.callbackProvider = callbackProvider;
        this.guardProvider = guardProvider;
    }

    public static EventWorkerFactory create(Provider<Executor> executorProvider, Provider<EventStore> storeProvider, Provider<EventCallback> callbackProvider, Provider<WorkerTaskRunner> guardProvider) {
        return new EventWorkerFactory(executorProvider, storeProvider, callbackProvider, guardProvider);
    }

    /**
     * Argument order mirrors the EventWorker constructor: executor, store, callback, then the task
     * runner used as guard.
     */
    public static EventWorker newInstance(Executor executor, EventStore store, EventCallback callback, WorkerTaskRunner guard) {
        return new EventWorker(executor, store, callback, guard);
    }

    @Override
    public EventWorker get() {
        // Each call builds a new EventWorker from freshly requested provider values.
        return newInstance(executorProvider.get(), storeProvider.get(), callbackProvider.get(), guardProvider.get());
    }
}
