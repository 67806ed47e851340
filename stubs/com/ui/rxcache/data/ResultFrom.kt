package com.ui.rxcache.data

/** Part of the RxCache stand-in (see RxCache.kt): where a cached result came from. */
enum class ResultFrom {
    Remote,
    Cache
}
