/*
 * Holds beat timestamp lists in an LRU cache that charges four units per element, so the
 * 102400-unit budget limits how many are kept.
 */
package com.fendevan.core.music

import android.util.LruCache

class BeatListCache internal constructor() : LruCache<String, ArrayList<Long>>(1024 * 100) {
    override fun sizeOf(key: String, value: ArrayList<Long>?): Int {
        return if (value != null) {
            (value.size * 4)
        } else {
            1
        }
    }
}
