/*
 * Concurrent observer set backed by ConcurrentHashMap. add ignores duplicates and null is
 * rejected. forEach keeps iterating while other threads add or remove entries, though it may miss
 * those changes.
 */
package app.util;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ObserverSet<T> {
    private final Set<T> items = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public boolean add(T value) {
        return items.add(value);
    }

    public void forEach(ElementConsumer<T> consumer) {
        for (T val : items) {
            consumer.accept(val);
        }
    }

    public void clear() {
        items.clear();
    }

    public boolean remove(T value) {
        return items.remove(value);
    }

    public interface ElementConsumer<Value> {
        void accept(Value value);
    }
}
