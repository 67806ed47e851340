/*
 * Collection helpers: one merges into an insertion-ordered set, one keeps only non-null keys other
 * than NONE.
 */
@file:JvmName("CollectionUtils")

package app.collections

import scope.ScopeKey
import util.ScopeList

/**
 * A LinkedHashSet receiver is changed in place; any other receiver is copied into a new one,
 * dropping duplicates and keeping order.
 */
fun <T> Collection<T>?.plus(collection: Collection<T>): Collection<T>? {
    return if (collection.isEmpty()) {
        this
    } else if (this == null) {
        collection
    } else if (this is java.util.LinkedHashSet<T>) {
        apply { addAll(collection) }
    } else {
        LinkedHashSet(this).apply { addAll(collection) }
    }
}

fun filterScopes(scopes: Iterable<ScopeKey?>): ScopeList<ScopeKey> {
    return ScopeList<ScopeKey>().apply {
        for (scopeKey in scopes) {
            if (scopeKey != null && scopeKey !== ScopeKey.NONE) {
                add(scopeKey)
            }
        }
    }
}
