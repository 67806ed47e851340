package app.lifecycle;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class holding lifecycle flags and a thread-safe set of observers.
 */
public abstract class LifecycleState {

    /**
     * States.
     */
    private final AtomicBoolean attached = new AtomicBoolean();
    /**
     * Reads of these flags are atomic, so a value set on one thread is seen by isReleased on any
     * other.
     */
    private final AtomicBoolean released = new AtomicBoolean();

    /**
     * Observers.
     */
    private final ConcurrentSet<Object> observers = new ConcurrentSet<>();

    /**
     * @return true once the released flag is set, false otherwise.
     */
    public boolean isReleased() {
        return released.get();
    }

}
