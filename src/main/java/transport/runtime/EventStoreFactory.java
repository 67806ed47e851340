/*
 * Supplies CloudListState instances for injection from nine dependencies, each held behind its own
 * Provider. create and the constructor only store the providers and resolve nothing. Every get()
 * call asks each provider for a value and hands the nine values, in a fixed order, to newInstance,
 * which calls the CloudListState constructor. Whether two get() calls share dependencies depends
 * entirely on what the providers return.
 */
package transport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import transport.context.TransportContext;

import java.util.concurrent.Executor;

import transport.store.EventGuard;
import transport.store.EventStore;

import transport.clock.MonotonicClock;

import inject.Provider;

import task.WorkerTaskRunner;

public final class EventStoreFactory implements Factory<CloudListState> {

    private final Provider<Context> contextProvider;
    private final Provider<TransportContext> dataProvider;
    private final Provider<EventStore> clockProvider;
    private final Provider<EventCallback> uploaderProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<WorkerTaskRunner> storeProvider;
    /**
     * Two providers share the MonotonicClock type, so only argument position tells them apart.
     * Swapping them still compiles, but each clock then takes the other's role.
     */
    private final Provider<MonotonicClock> monotonicClockProvider;
    private final Provider<MonotonicClock> uptimeClockProvider;
    private final Provider<EventGuard> workerProvider;

    public EventStoreFactory(Provider<Context> contextProvider, Provider<TransportContext> dataProvider, Provider<EventStore> clockProvider, Provider<EventCallback> uploaderProvider, Provider<Executor> executorProvider, Provider<WorkerTaskRunner> storeProvider, Provider<MonotonicClock> monotonicClockProvider, Provider<MonotonicClock> uptimeClockProvider, Provider<EventGuard> workerProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.clockProvider = clockProvider;
        this.uploaderProvider = uploaderProvider;
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.monotonicClockProvider = monotonicClockProvider;
        this.uptimeClockProvider = uptimeClockProvider;
        this.workerProvider = workerProvider;
    }

    public static EventStoreFactory create(Provider<Context> contextProvider, Provider<TransportContext> dataProvider, Provider<EventStore> clockProvider, Provider<EventCallback> uploaderProvider, Provider<Executor> executorProvider, Provider<WorkerTaskRunner> storeProvider, Provider<MonotonicClock> monotonicClockProvider, Provider<MonotonicClock> uptimeClockProvider, Provider<EventGuard> workerProvider) {
        return new EventStoreFactory(contextProvider, dataProvider, clockProvider, uploaderProvider, executorProvider, storeProvider, monotonicClockProvider, uptimeClockProvider, workerProvider);
    }

    /**
     * Static, so code that already holds the values can build a CloudListState without providers.
     * The argument order must match the CloudListState constructor exactly.
     */
    public static CloudListState newInstance(Context context, TransportContext data, EventStore clock, EventCallback uploader, Executor executor, WorkerTaskRunner store, MonotonicClock monotonicClock, MonotonicClock uptimeClock, EventGuard worker) {
        return new CloudListState(context, data, clock, uploader, executor, store, monotonicClock, uptimeClock, worker);
    }

    @Override
    public CloudListState get() {
        // Providers are asked in declaration order on each call. An exception from any provider
        // propagates before CloudListState is built.
        return newInstance(contextProvider.get(), dataProvider.get(), clockProvider.get(), uploaderProvider.get(), executorProvider.get(), storeProvider.get(), monotonicClockProvider.get(), uptimeClockProvider.get(), workerProvider.get());
    }
}
