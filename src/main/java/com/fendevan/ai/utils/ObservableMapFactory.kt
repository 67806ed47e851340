/*
 * Creates an empty ObservableHashMap, and JvmName makes it callable from Java as
 * ObservableMapFactory.create.
 */
@file:JvmName("ObservableMapFactory")

package com.fendevan.ai.utils

inline fun <K, V> create(): ObservableHashMap<K, V> {
    return ObservableHashMap<K, V>()
}
