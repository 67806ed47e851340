package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds its items in a thread-safe set.
 */
public class ConcurrentSet<T> {

    /**
     * Members.
     */
    private final Set<T> items = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());

}
