/*
 * Chooses how a keyed value is fetched: from RxCache, from a network Flow, or from both, always
 * returning a Flow of ResultWrapper. Each enum constant overrides execute and combines two shared
 * helpers. loadCache reads the stored value and can turn a cache error into an empty flow.
 * loadRemote wraps each network result as Remote after trying to save it to memory and disk. The
 * strategies differ only in which helpers they use and how they order and merge the two flows.
 */
package com.ui.rxcache.stategy

import com.ui.rxcache.RxCache
import com.ui.rxcache.Target
import com.ui.rxcache.data.ResultFrom
import java.lang.reflect.Type
import java.util.NoSuchElementException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.take
import mp.ResultWrapper
import op.Logger

enum class FlowCacheStrategy {
    OnlyCache {
        override fun <T> execute(rxCache: RxCache, cacheKey: String, netSource: Flow<T>, type: Type): Flow<ResultWrapper<T>> {
            // needEmpty is false, so a cache error reaches the collector, and netSource is never
            // collected.
            return loadCache(rxCache, cacheKey, type, false)
        }
    },
    FirstCache {
        override fun <T> execute(rxCache: RxCache, cacheKey: String, netSource: Flow<T>, type: Type): Flow<ResultWrapper<T>> {
            val cache = loadCache<T>(rxCache, cacheKey, type, true)
            val remote = loadRemote<T>(
                rxCache,
                cacheKey,
                netSource,
                Target.MemoryAndDisk,
                false
            )
            // The remote flow runs only if the cache completes without emitting. Because loadCache
            // was asked to swallow errors, a failing cache also falls through to the remote.
            return cache.onEmpty {
                emitAll(remote)
            }
        }
    },
    CacheAndRemote {
        override fun <T> execute(rxCache: RxCache, cacheKey: String, netSource: Flow<T>, type: Type): Flow<ResultWrapper<T>> {
            val cache = loadCache<T>(rxCache, cacheKey, type, true)
            val remote = loadRemote<T>(
                rxCache,
                cacheKey,
                netSource,
                Target.MemoryAndDisk,
                false
            )
            // Remote runs only after the cache completes normally; a cache error is treated
            // as an empty cache. Results with null data are dropped, and if none remain,
            // NoSuchElementException is thrown.
            return cache.onCompletion { if (it == null) emitAll(remote) }
                .filter {
                    it.data != null
                }.onEmpty {
                    throw NoSuchElementException()
                }
        }
    },
    FirstRemote {
        override fun <T> execute(rxCache: RxCache, cacheKey: String, netSource: Flow<T>, type: Type): Flow<ResultWrapper<T>> {
            // The cache is built with error swallowing, so if the remote fails and the cache fails
            // too, the result is an empty flow rather than an error.
            val cache = loadCache<T>(rxCache, cacheKey, type, true)
            val remote = loadRemote<T>(
                rxCache,
                cacheKey,
                netSource,
                Target.MemoryAndDisk,
                false
            )
            // Fall back to the cache when the remote source fails, keeping only the first result
            return remote.catch { emitAll(cache) }.take(1)
        }
    },
    None {
        override fun <T> execute(rxCache: RxCache, cacheKey: String, netSource: Flow<T>, type: Type): Flow<ResultWrapper<T>> {
            // This bypasses RxCache entirely: nothing is read from or saved to the cache, and
            // every network item is tagged Remote.
            return netSource.map {
                ResultWrapper(ResultFrom.Remote, cacheKey, it)
            }
        }
    },
    OnlyRemote {
        override fun <T> execute(rxCache: RxCache, cacheKey: String, netSource: Flow<T>, type: Type): Flow<ResultWrapper<T>> {
            // Errors from netSource reach the collector, and each result is saved before it is
            // emitted.
            return loadRemote(rxCache, cacheKey, netSource, Target.MemoryAndDisk, false)
        }
    };

    fun <T> loadCache(
        rxCache: RxCache,
        cacheKey: String,
        type: Type,
        needEmpty: Boolean
    ): Flow<ResultWrapper<T>> {
        val cache = rxCache.load<T>(cacheKey, type)
        if (needEmpty)
            // The catch drops an upstream error, so the flow completes normally after whatever
            // items it emitted before the failure.
            return cache.catch { emitAll(emptyFlow<ResultWrapper<T>>()) }
        return cache
    }


    fun <T> loadRemote(
        rxCache: RxCache,
        cacheKey: String,
        netSource: Flow<T>,
        target: Target,
        needEmpty: Boolean
    ): Flow<ResultWrapper<T>> {
        val remoteSource = netSource
            .map { result ->
                Logger.d("loadRemote result $result")
                // A failed save is only logged, so the network result is still emitted.
                try {
                    rxCache.save(cacheKey, result, target)
                } catch (e: Exception) {
                    Logger.e(e)
                }
                ResultWrapper(ResultFrom.Remote, cacheKey, result)
            }.flowOn(Dispatchers.IO)
        if (needEmpty)
            remoteSource.catch { emitAll(emptyFlow<ResultWrapper<T>>()) }
        return remoteSource
    }

    abstract fun <T> execute(rxCache: RxCache, cacheKey: String, netSource: Flow<T>, type: Type): Flow<ResultWrapper<T>>
}
