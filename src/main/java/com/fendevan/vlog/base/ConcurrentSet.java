/*
 * Keeps a set backed by a ConcurrentHashMap, so items can be added, removed and walked from
 * several threads at once. A null item makes add and remove throw NullPointerException, because
 * the map rejects null keys.
 */
package com.fendevan.vlog.base;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentSet<T> {

    private final Set<T> items = Collections.newSetFromMap(
            new ConcurrentHashMap<T, Boolean>());

    public boolean add(T item) {
        return items.add(item);
    }

    /**
     * The walk is weakly consistent, so adds or removes made during it may or may not be seen.
     */
    public void forEachItem(ElementConsumer<T> consumer) {
        for (T item : items) {
            consumer.accept(item);
        }
    }

    public void clear() {
        items.clear();
    }

    public boolean remove(T item) {
        return items.remove(item);
    }

    public interface ElementConsumer<Value> {
        void accept(Value value);
    }
}
