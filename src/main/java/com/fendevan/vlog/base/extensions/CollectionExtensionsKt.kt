/*
 * List and map helpers that each return a new collection and leave the receiver unchanged.
 */
package com.fendevan.vlog.base.extensions

inline fun <reified K> List<K>.toArrayList() = ArrayList<K>(size).apply { addAll(this@toArrayList) }

/**
 * Copies the map, then adds the pairs; a pair with an existing key overwrites it, e.g.
 * {a=1}.toHashMap(a to 2) gives {a=2}.
 */
inline fun <reified K, reified V> Map<K, V>.toHashMap(vararg pairs: Pair<K, V>): HashMap<K, V> {
    return HashMap<K, V>(size + pairs.size).apply {
        putAll(this@toHashMap)
        pairs.forEach {
            put(it.first, it.second)
        }
    }
}

inline fun <reified K> List<K>.removeAllCopy(noinline block:(K)-> Boolean) = ArrayList<K>().apply {
      addAll(this@removeAllCopy)
      removeAll(block)
}

inline fun <T> List<T>.replaceWhere(newValue: T, block: (T) -> Boolean): List<T> {
    return this.map { type ->
        when {
            block(type) -> newValue
            else -> type
        }
    }
}

/**
 * An index outside 0 until size matches no element, so the result is an unchanged copy.
 */
inline fun <T> List<T>.replaceAt(newValue: T, index: Int): List<T> {
    return this.mapIndexed { listIndex, type ->
        when (index) {
            listIndex -> newValue
            else -> type
        }
    }
}
