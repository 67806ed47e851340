/*
 * A HashMap that carries an optional FinishCallback listener and can render its entries as
 * newline-separated key:value text.
 */
package com.fendevan.ai.utils

class ObservableHashMap<K, V> : HashMap<K, V>() {

    var listener: FinishCallback? = null

    fun getCurrentMapString(): String {
        return try {
            StringBuilder().run {
                for ((k, v) in entries) {
                    append("$k:$v\n")
                }
                toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "map to string error"
        }
    }
}
