/*
 * Two-level store keyed by tag: a memory LRU map backed by a JSON disk cache. set writes to both
 * and blocks the caller until the disk write ends. get tries memory first, then disk, and puts a
 * disk hit back into memory so later reads skip the disk.
 */
package com.fendevan.core.component.data

import androidx.collection.LruCache
import com.fendevan.core.util.StoragePathUtils
import app.core.MediaApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.Logger
import java.io.File
import java.lang.reflect.Type

internal object BigDataCache {
    /**
     * Holds at most 30 entries, counted by number because no size function is overridden.
     */
    private val memoryCache = LruCache<String, Any>(30)
    /**
     * 50L shl 20 is 50 × 1,048,576 = 52,428,800 bytes.
     */
    private val diskCache = DiskCache(
        diskDir = File(StoragePathUtils.getBigDataCacheDir(MediaApplication.getInstance2())),
        appVersion = 3,
        diskMaxSize = 50L shl 20
    )

    fun <T> get(tag: String, type: Type): T {
        // If neither cache has the tag, NoSuchElementException is thrown rather than null being
        // returned.
        val data = memoryCache[tag] as? T ?: run {
            Logger.log(
                "get data from memory is null " +
                    "needKey: $tag" +
                    "\ncacheKeys: ${memoryCache.snapshot().keys.joinToString(" , ")}"
            )
            diskCache.get<T>(tag, type)
        } ?: throw NoSuchElementException("Failed to retrieve data with tag: $tag. ")

        memoryCache.put(tag, data)
        return data
    }

    fun set(tag: String, t: Any) {
        memoryCache.put(tag, t)
        runBlocking(Dispatchers.IO) {
            diskCache.put(tag, t)
        }
    }
}
