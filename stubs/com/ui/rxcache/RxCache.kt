package com.ui.rxcache

import com.google.gson.Gson
import com.ui.rxcache.data.ResultFrom
import com.ui.rxcache.stategy.RxCacheStrategy
import io.reactivex.ObservableTransformer
import converter.GsonConverter
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the renamed RxCache library (not served on Maven): a process-wide key/value cache
 * that keeps each value as Gson JSON (in memory, and in a disk directory when the app gives one) and
 * reads it back by the caller's type.
 */
class RxCache private constructor(
    private val diskDir: File? = null,
    private val converter: GsonConverter = GsonConverter(Gson()),
    private val inMemory: Boolean = true
) {

    class CacheResult<T>(val key: String, val data: T, val from: ResultFrom = ResultFrom.Cache)

    private val store = ConcurrentHashMap<String, String>()

    fun <T> put(key: String, value: T): Boolean {
        val text = converter.write(value)
        if (inMemory) store[key] = text
        diskDir?.let { entry(it, key).writeText(text) }
        return true
    }

    fun <T> get(key: String, type: Type): CacheResult<T>? {
        val text = store[key] ?: diskDir?.let { entry(it, key) }?.takeIf { it.exists() }?.readText()
        return text?.let { CacheResult(key, converter.read<T>(it, type)) }
    }

    /** Combines the source's values with the value cached under key, as the strategy says. */
    fun <T> load(key: String, type: Type, strategy: RxCacheStrategy): ObservableTransformer<T, CacheResult<T>> =
        ObservableTransformer { strategy.execute(this, key, it, type) }

    /** Drops every cached value (logout). */
    fun clear() {
        store.clear()
        diskDir?.listFiles()?.forEach { it.delete() }
    }

    private fun entry(dir: File, key: String) = File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length)

    /** How the app configures its cache at start: a disk directory, its converter, and the memory size (0: none). */
    class Builder {
        private var diskDir: File? = null
        private var converter: GsonConverter? = null
        private var memoryMax = 1

        fun appVersion(version: Int) = this

        fun diskDir(dir: File) = apply { diskDir = dir }

        fun diskConverter(converter: GsonConverter) = apply { this.converter = converter }

        fun setDebug(debug: Boolean) = this

        fun memoryMax(size: Int) = apply { memoryMax = size }

        fun build() = RxCache(diskDir?.apply { mkdirs() }, converter ?: GsonConverter(Gson()), memoryMax > 0)
    }

    companion object {
        @Volatile
        private var default: RxCache? = null

        @JvmStatic
        val instance: RxCache
            get() = default ?: synchronized(this) { default ?: RxCache().also { default = it } }

        @JvmStatic
        fun initializeDefault(cache: RxCache) {
            default = cache
        }
    }
}
