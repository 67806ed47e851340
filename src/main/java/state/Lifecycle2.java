/*
 * Base class with atomic started and released flags and a concurrent set. isReleased reads the
 * released flag, which starts as false.
 */
package state;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Lifecycle2 {
    private final AtomicBoolean started = new AtomicBoolean();

    private final AtomicBoolean released = new AtomicBoolean();

    private final ConcurrentIdentitySet<Object> tracker = new ConcurrentIdentitySet<>();

    public boolean isReleased(){
        return released.get();
    }
}
