package com.ui.rxcache

import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the renamed RxCache library (not served on Maven): a process-wide key/value cache
 * that keeps each value as Gson JSON and reads it back by the caller's type.
 */
class RxCache private constructor() {

    class CacheResult<T>(val key: String, val data: T)

    private val gson = Gson()
    private val store = ConcurrentHashMap<String, String>()

    fun <T> put(key: String, value: T): Boolean {
        store[key] = gson.toJson(value)
        return true
    }

    fun <T> get(key: String, type: Type): CacheResult<T>? =
        store[key]?.let { CacheResult(key, gson.fromJson<T>(it, type)) }

    /** Drops every cached value (logout). */
    fun clear() {
        store.clear()
    }

    companion object {
        @JvmStatic
        val instance: RxCache by lazy { RxCache() }
    }
}
