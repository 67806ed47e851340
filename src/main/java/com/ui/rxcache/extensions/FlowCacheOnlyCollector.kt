package com.ui.rxcache.extensions

import kotlinx.coroutines.flow.FlowCollector

// Passes each value to the downstream collector after applying the transform.
class FlowCacheOnlyCollector<T>(
    private val downstream: FlowCollector<Any?>,
    private val transform: suspend (T) -> Any?,
) : FlowCollector<T> {
    /**
     * If transform throws, nothing is emitted and the exception leaves the upstream collect.
     */
    override suspend fun emit(value: T) {
        downstream.emit(transform(value))
    }
}
