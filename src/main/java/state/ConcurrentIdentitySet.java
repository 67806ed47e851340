/*
 * Holds a thread-safe set backed by ConcurrentHashMap keys, so membership uses equals and
 * hashCode.
 */
package state;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentIdentitySet<T> {
    private final Set<T> entries =
            Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
}
