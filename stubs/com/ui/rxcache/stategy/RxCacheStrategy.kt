package com.ui.rxcache.stategy

import com.ui.rxcache.RxCache
import com.ui.rxcache.data.ResultFrom
import io.reactivex.Observable
import java.lang.reflect.Type

/**
 * Part of the RxCache stand-in (see RxCache.kt): how the value cached under a key and the remote
 * source are combined, by the same rules as the first commit's FlowCacheStrategy. A remote value
 * is saved under the key before it is passed on.
 */
enum class RxCacheStrategy {
    /** The cached value if there is one, else the remote one. */
    FirstCache {
        override fun <T> execute(cache: RxCache, key: String, remote: Observable<T>, type: Type) =
            cached<T>(cache, key, type).switchIfEmpty(fetched(cache, key, remote))
    },
    /** The cached value first, then the remote one; results without data are dropped. */
    CacheAndRemote {
        override fun <T> execute(cache: RxCache, key: String, remote: Observable<T>, type: Type) =
            cached<T>(cache, key, type).concatWith(fetched(cache, key, remote))
                .filter { it.data != null }
                .switchIfEmpty(Observable.error(NoSuchElementException()))
    },
    /** The remote value; the cached one only when the remote source fails. */
    FirstRemote {
        override fun <T> execute(cache: RxCache, key: String, remote: Observable<T>, type: Type) =
            fetched(cache, key, remote).onErrorResumeNext(cached<T>(cache, key, type)).take(1)
    };

    abstract fun <T> execute(cache: RxCache, key: String, remote: Observable<T>, type: Type): Observable<RxCache.CacheResult<T>>

    protected fun <T> cached(cache: RxCache, key: String, type: Type): Observable<RxCache.CacheResult<T>> =
        Observable.defer { cache.get<T>(key, type)?.let { Observable.just(it) } ?: Observable.empty() }

    protected fun <T> fetched(cache: RxCache, key: String, remote: Observable<T>): Observable<RxCache.CacheResult<T>> =
        remote.map {
            cache.put(key, it)
            RxCache.CacheResult(key, it, ResultFrom.Remote)
        }
}
