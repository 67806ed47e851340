/*
 * Copy-producing helpers: each returns a new list or map and leaves the receiver unchanged.
 */
package app.ext

fun <K> List<K>.toArrayList(): ArrayList<K> {
    return ArrayList<K>(size).also {
        it.addAll(this)
    }
}

fun <K, V> Map<K, V>.toHashMapWithPairs(vararg pairs: Pair<K, V>): HashMap<K, V> {
    val result = HashMap<K, V>(size + pairs.size)
    result.putAll(this)
    pairs.forEach {
        // Pairs overwrite existing keys, and a later pair overwrites an earlier one with the same
        // key.
        result[it.first] = it.second
    }
    return result
}

fun <K> List<K>.filterToArrayList(block: (K) -> Boolean): ArrayList<K> {
    val list = arrayListOf<K>()
    list.addAll(this)
    // Removes matches, so only elements where block is false survive: [1,2,3] with {it > 1} gives
    // [1].
    list.removeAll { block(it) }
    return list
}

fun <T> List<T>.replaceWhen(newValue: T, block: (T) -> Boolean): List<T> {
    val result = ArrayList<T>(this.size)
    this.forEach {
        result.add(if (block(it)) newValue else it)
    }
    return result
}

fun <T> List<T>.replaceAt(newValue: T, index: Int): List<T> {
    val result = ArrayList<T>(this.size)
    // An index outside 0 until size matches nothing, giving an unchanged copy.
    this.forEachIndexed { _index, t ->
        result.add(if (index == _index) newValue else t)
    }
    return result
}
